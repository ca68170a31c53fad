/*
 * Click listener that dismisses the review dialog it was built with.
 */
package com.studio.nurulfikri.features.flowkelasmateri

import android.app.Dialog
import android.view.View

internal class ReviewDismissListener(private val dialogReview: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialogReview.dismiss()
    }
}
