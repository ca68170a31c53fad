/*
 * Positive-button action that empties listSection and listMateri and then calls callApi, so the
 * reload starts from empty lists.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.content.DialogInterface

class ErrorGetModulKelasYes(private val alert: ErrorGetModulKelasAlert) : (DialogInterface) -> Unit{
    override fun invoke(dialog: DialogInterface) {
        alert.activity.listSection?.clear()
        alert.activity.listMateri?.clear()
        alert.activity.callApi()
    }

}
