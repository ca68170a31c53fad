/*
 * Gives activities shared MvpView behaviour: one progress dialog, hidden on pause and stop and
 * dismissed on destroy, plus error dialogs and a jump to LoginActivity on a 401. Subclasses supply
 * attachView and detachView, and onDestroy calls detachView before super. Every dialog and login
 * call is skipped once the activity is finishing.
 */
package com.studio.nurulfikri.features.base

import com.derohimat.sweetalertdialog.SweetAlertDialog
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.util.DialogFactory

abstract class BaseMvpActivity : BaseActivity(), MvpView {

    /**
     * Holds the dialog from the last showProgress(true) call, so that a later showProgress(false)
     * or onDestroy can dismiss it.
     */
    private var progressDialog: SweetAlertDialog? = null

    override fun onPause() {
        super.onPause()
        showProgress(false, "")
    }

    override fun onStop() {
        super.onStop()
        showProgress(false, "")
    }

    override fun onDestroy() {
        detachView()
        super.onDestroy()
        if (progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    override fun showProgress(show: Boolean, message: String) {
        if (!this.isFinishing) {
            if (show) {
                progressDialog = DialogFactory.createProgressDialog(context, message)
                progressDialog?.show()
            } else {
                progressDialog?.dismiss()
            }
        }
    }

    override fun showError(error: Throwable) {
        if (!this.isFinishing) {
            // A Throwable whose message is null shows no dialog.
            error.message?.let { DialogFactory.createErrorDialog(context, it).show() }
        }
    }

    override fun showErrorDialogMessage(error: String) {
        if (!this.isFinishing) {
            DialogFactory.createErrorDialog(context, error).show()
        }
    }

    override fun showLogin401() {
        if (!isFinishing) {
            LoginActivity.start(context)
            finish()
        }
    }

    protected abstract fun attachView()
    protected abstract fun detachView()
}
