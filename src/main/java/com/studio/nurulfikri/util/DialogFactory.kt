/*
 * Each method creates a SweetAlertDialog of one alert type, fills its title and text from the
 * arguments and returns it without showing it. The caller decides when to show and dismiss the
 * dialog. The methods share no state and can be called in any order.
 */
package com.studio.nurulfikri.util

import android.content.Context
import com.derohimat.sweetalertdialog.SweetAlertDialog

/**
 * Builds the app's SweetAlert dialogs. None of them is shown here; callers call show().
 */
object DialogFactory {

    fun createErrorDialog(context: Context, errorMessage: String): SweetAlertDialog {
        val dialog = SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
        // The error title is fixed; only the content text comes from the caller.
        dialog.setTitleText("Oops...")
        dialog.setContentText(errorMessage)
        return dialog
    }

    fun createProgressDialog(context: Context, message: String): SweetAlertDialog {
        val dialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
        dialog.setTitleText(message)
        // Because the dialog cannot be cancelled, neither back nor an outside tap closes it; the
        // caller must dismiss it when the work ends.
        dialog.setCancelable(false)
        return dialog
    }

    fun createWarningDialog(context: Context, title: String, message: String, positiveButton: String,
                            negativeButton: String, listener: SweetAlertDialog.OnSweetClickListener): SweetAlertDialog {
        val dialog = SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
        dialog.setTitleText(title)
        dialog.setContentText(message)
        dialog.setConfirmText(positiveButton)
        dialog.setCancelText(negativeButton)
        dialog.showCancelButton(true)
        // Confirm runs the listener, which dismisses the dialog itself; cancel only closes it.
        dialog.setConfirmClickListener { listener.onClick(dialog) }
        return dialog
    }

    fun createDialog(context: Context, title: String, message: String): SweetAlertDialog {
        val dialog = SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
        dialog.setTitleText(title)
        dialog.setContentText(message)
        return dialog
    }

    fun createDialogSuccess(context: Context, title: String, message: String): SweetAlertDialog {
        val dialog = SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
        dialog.setTitleText(title)
        dialog.setContentText(message)
        return dialog
    }
}
