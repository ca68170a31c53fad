/*
 * Mutable holder of registration fields; every field is nullable, so any of them can be left
 * unset.
 */
package com.studio.nurulfikri.data.local.post

class RegisterPostM(
        var api_key:String?,
        var api_secret:String?,
        var app_version:String?,
        var display_name:String?,
        var username:String?,
        var email:String?,
        var kampus:String?,
        var password:String?
)
