package com.studio.nurulfikri.features.common

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * ListView that, when isExpanded, measures all its rows and takes their full height, so it can sit
 * inside a scrolling parent.
 */
class ExpandableHeightListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListView(context, attrs) {

    var isExpanded = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isExpanded) {
            // Int.MAX_VALUE shr 2 (536870911) fits in the size bits a MeasureSpec keeps below its
            // two mode bits. AT_MOST with it lets every row be measured.
            val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, expandSpec)
            // Pins the height to the full measured height so a scrolling parent lays out every
            // row.
            layoutParams?.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
