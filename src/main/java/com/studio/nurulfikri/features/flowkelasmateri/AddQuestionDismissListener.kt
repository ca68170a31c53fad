/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package com.studio.nurulfikri.features.flowkelasmateri

import android.app.Dialog
import android.view.View

internal class AddQuestionDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
