/*
 * Callbacks the register presenter uses for success, field validity and per-field loading
 * indicators.
 */
package com.studio.nurulfikri.features.register

import com.studio.nurulfikri.features.base.MvpView

interface RegisterView: MvpView{
    fun showRegisterSuccess()
    fun showUsernameValid(valid: Boolean)
    fun loadingUsername(show: Boolean)
    fun showEmailValid(valid: Boolean)
    fun loadingEmail(show: Boolean)
}
