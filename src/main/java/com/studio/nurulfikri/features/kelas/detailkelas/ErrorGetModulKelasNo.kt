/*
 * Negative-button action of ErrorGetModulKelasAlert that finishes the activity held by that alert.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.content.DialogInterface

class ErrorGetModulKelasNo(private val alert: ErrorGetModulKelasAlert) : (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        alert.activity.finish()
    }
}
