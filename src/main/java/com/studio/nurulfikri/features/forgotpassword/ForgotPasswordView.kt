/*
 * Success callback the presenter calls when the reset request is accepted.
 */
package com.studio.nurulfikri.features.forgotpassword

import com.studio.nurulfikri.features.base.MvpView

interface ForgotPasswordView : MvpView {
    fun showForgotPasswordSuccess()
}
