package com.studio.nurulfikri.features.common

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.studio.nurulfikri.R

/**
 * TextView that shows at most trimLength + 1 characters followed by a "more" link, and switches
 * between trimmed and full text on tap.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var originalText: CharSequence? = null
    private var trimmedText: CharSequence? = null
    private var bufferType: TextView.BufferType? = null
    private var trim = true
    private var trimLength = 0

    init {
        // obtain a typed array of attributes
        val typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.ExpandableTextView
        )
        // init member variables
        trimLength = typedArray.getInt(
            R.styleable.ExpandableTextView_trimLength,
            DEFAULT_TRIM_LENGTH
        )

        typedArray.recycle()

        // Text from the layout was set by the parent constructor, before the fields above were
        // initialized; setting it again stores it and trims it to trimLength.
        setText(text)

        // set on-click listener
        setOnClickListener {
            trim = !trim
            setText()
            requestFocusFromTouch()
        }
    }

    /**
     * @return the full, untrimmed text
     */
    fun getOriginalText(): CharSequence? {
        return originalText
    }

    /**
     * @return the text to be displayed.
     * If the text has not been expanded, this method will return trimmed text;
     * else original text will be returned.
     */
    private fun getDisplayableText(): CharSequence? {
        return if (trim) trimmedText else originalText
    }

    private fun setText() {
        // bufferType is null until setText(text, type) has run.
        super.setText(getDisplayableText(), bufferType)
    }

    override fun setText(
        text: CharSequence,
        type: TextView.BufferType
    ) {
        originalText = text
        trimmedText = getTrimmedText(text)
        bufferType = type
        setText()
    }

    private fun getTrimmedText(text: CharSequence?): CharSequence? {
        // Reads originalText rather than the parameter, so originalText must be assigned first, as
        // setText does.
        originalText?.let {
            if (it.length > trimLength) {
                // Keeps trimLength + 1 characters: with the default 150, a 200-character text
                // shows 151 characters and then the ellipsis.
                return SpannableStringBuilder(it, 0, trimLength + 1)
                    .append(Html.fromHtml(ELLIPSIS))
            }
        }
        return originalText
    }

    /**
     * Sets character length for trimming.
     * Any previous character length set will be overridden.
     * @param trimLength maximum character length for trimming
     */
    fun setTrimLength(trimLength: Int) {
        this.trimLength = trimLength
        trimmedText = getTrimmedText(originalText)
        setText()
    }

    fun getTrimLength(): Int {
        return trimLength
    }

    companion object {
        private const val DEFAULT_TRIM_LENGTH = 150

        private const val ELLIPSIS = "...<font color='#0088aa'>more</font>"
    }

}
