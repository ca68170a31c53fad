// Stand-in for com.derohimat.sweetalertdialog.SweetAlertDialog, written from this app's calls; not the
// library's code. It is the served cn.pedant.SweetAlert dialog plus this package's listener type.
package com.derohimat.sweetalertdialog

import android.content.Context

class SweetAlertDialog(context: Context, alertType: Int) :
    cn.pedant.SweetAlert.SweetAlertDialog(context, alertType) {

    fun interface OnSweetClickListener {
        fun onClick(sweetAlertDialog: SweetAlertDialog)
    }

    companion object {
        const val NORMAL_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.NORMAL_TYPE
        const val ERROR_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE
        const val SUCCESS_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE
        const val WARNING_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE
        const val PROGRESS_TYPE = cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE
    }
}
