/*
 * Stateless negative-button action, shared as a single object, that only dismisses the dialog.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.content.DialogInterface

object ShowAlertLeaveKelasNo : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
       dialog.dismiss()
    }
}
