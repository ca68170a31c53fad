/*
 * Mutable, nullable holder for login credentials, campus, API key pair and app version.
 */
package com.studio.nurulfikri.data.local.post

class LoginPostM(
        var username: String?,
        var password: String?,
        var kampus: String?,
        var api_key: String?,
        var api_secret: String?,
        var app_version: String?
)
