/*
 * Fills an Anko alert that confirms leaving the class. Yes passes this object to
 * ShowAlertLeaveKelasYes, which reads its activity, and no uses the ShowAlertLeaveKelasNo
 * singleton.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class ShowAlertLeaveKelasAlert(
    val activity: KelasDetailActivity
) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(android.R.string.yes,
            ShowAlertLeaveKelasYes(this)
        )
        builder.negativeButton(android.R.string.no, ShowAlertLeaveKelasNo)
    }
}
