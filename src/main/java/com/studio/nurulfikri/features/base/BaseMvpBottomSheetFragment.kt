/*
 * Base for bottom sheet fragments that act as MvpView: onDestroy calls detachPresenter before
 * super, and the progress, error and 401 callbacks do nothing.
 */
package com.studio.nurulfikri.features.base

abstract class BaseMvpBottomSheetFragment : BaseBottomSheetFragment(), MvpView {
    override fun onDestroy() {
        detachPresenter()
        super.onDestroy()
    }

    protected abstract fun attachView()

    protected abstract fun detachPresenter()

    override fun showProgress(show: Boolean, message: String) {
    }

    override fun showError(error: Throwable) {
    }

    override fun showLogin401() {
    }

}
