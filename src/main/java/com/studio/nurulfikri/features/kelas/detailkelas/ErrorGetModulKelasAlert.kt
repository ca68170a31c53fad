/*
 * Fills an Anko alert offering either a retry (ErrorGetModulKelasYes) or closing the activity
 * (ErrorGetModulKelasNo). Both handlers reach the activity through this object's activity field.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

class ErrorGetModulKelasAlert(val activity: KelasDetailActivity) : (AlertBuilder<DialogInterface>) -> Unit{

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(android.R.string.yes,ErrorGetModulKelasYes(this))
        builder.negativeButton(android.R.string.no,ErrorGetModulKelasNo(this))
    }

}
