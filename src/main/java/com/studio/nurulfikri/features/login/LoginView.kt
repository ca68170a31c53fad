/*
 * Callbacks LoginPresenter uses to drive the login screen.
 */
package com.studio.nurulfikri.features.login

import com.studio.nurulfikri.features.base.MvpView

interface LoginView : MvpView {
    fun showLoginSuccess()
    fun showProgressLogin(show: Boolean)
    fun resultGetKampus(isPrivate: Boolean)
}
