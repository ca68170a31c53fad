package com.studio.nurulfikri.features.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Error state: shows the error message and a retry button that calls ErrorListener.onReloadData.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface ErrorListener {
        fun onReloadData()
    }

    private var errorListener: ErrorListener? = null
    private val messageText = TextView(context)
    private val reloadButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        messageText.gravity = Gravity.CENTER
        reloadButton.text = "Coba lagi"
        // The listener is read at click time, so setErrorListener may be called after init. With
        // none set, the click does nothing.
        reloadButton.setOnClickListener { errorListener?.onReloadData() }
        addView(messageText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(reloadButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setErrorListener(listener: ErrorListener) {
        errorListener = listener
    }

    /** Makes the view visible with the message; callers hide it again with gone(). */
    fun show(message: String?) {
        // A null message shows the default text. An empty string is shown as it is, leaving the
        // text blank.
        messageText.text = message ?: "Terjadi kesalahan"
        visibility = VISIBLE
    }
}
