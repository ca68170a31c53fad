/*
 * Positive-button action that asks the activity's presenter to leave the class identified by
 * idKelas, then dismisses the dialog.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.content.DialogInterface

class ShowAlertLeaveKelasYes(
    private val alert: ShowAlertLeaveKelasAlert
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        alert.activity.apply {
            presenter.leaveKelas(idKelas)
        }
        dialog.dismiss()
    }
}
