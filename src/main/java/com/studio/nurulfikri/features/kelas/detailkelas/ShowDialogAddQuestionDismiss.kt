/*
 * Click listener that dismisses the Dialog it was given when any view it is attached to is tapped.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.app.Dialog
import android.view.View

class ShowDialogAddQuestionDismiss(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
