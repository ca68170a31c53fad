/*
 * Callbacks a presenter uses to show progress, errors and a login redirect.
 */
package com.studio.nurulfikri.features.base

interface MvpView {
    fun showProgress(show: Boolean, message: String)
    fun showError(error: Throwable)
    fun showErrorDialogMessage(error: String)
    fun showLogin401()
}
