package com.studio.nurulfikri.features.flowkelasmateri

import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible

import kotlin.jvm.internal.Ref

/**
 * Writes the rating into a shared FloatRef so the dialog's submit code reads the latest value.
 */
internal class ReviewRatingChangeListener(private val ratingCount: Ref.FloatRef, private val tvDescStar: TextView) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Stored before the label update, so zero is recorded even though only the label is
        // hidden.
        ratingCount.element = rating
        // Only whole-star values set a label; fractional ratings leave the previous text
        // unchanged. The label is shown again after a zero rating hid it.
        tvDescStar.visible()
        if (rating == 0f) {
            tvDescStar.gone()
        } else if (rating == 1f) {
            tvDescStar.text = "Jelek"
        } else if (rating == 2f) {
            tvDescStar.text = "Cukup"
        } else if (rating == 3f) {
            tvDescStar.text = "OK"
        } else if (rating == 4f) {
            tvDescStar.text = "Bagus"
        } else if (rating == 5f) {
            tvDescStar.text = "Sangat Bagus"
        }
    }
}
