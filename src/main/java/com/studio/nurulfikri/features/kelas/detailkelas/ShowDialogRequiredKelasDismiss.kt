/*
 * Click listener that dismisses its captured Dialog, whichever view triggered the click.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.app.Dialog
import android.view.View

class ShowDialogRequiredKelasDismiss(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
