/*
 * Handles rating changes in a review dialog. It writes each rating into a shared Ref.FloatRef so
 * the dialog code can read it later, and it updates the star description label.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.widget.RatingBar
import android.widget.TextView
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible
import kotlin.jvm.internal.Ref

class ShowDialogReviewKelasRating(
    private val ratingCount: Ref.FloatRef,
    private val tvDescStar: TextView
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        ratingCount.element = rating
        // The label is shown first, and then the when picks its text. A rating of 0 hides it
        // again, while a rating of 2.5 matches no branch and keeps the previous text visible.
        tvDescStar.visible()
        when {
            rating == 0f -> tvDescStar.gone()
            rating == 1f -> tvDescStar.text = "Jelek"
            rating == 2f -> tvDescStar.text = "Cukup"
            rating == 3f -> tvDescStar.text = "OK"
            rating == 4f -> tvDescStar.text = "Bagus"
            rating == 5f -> tvDescStar.text = "Sangat Bagus"
        }
    }
}
