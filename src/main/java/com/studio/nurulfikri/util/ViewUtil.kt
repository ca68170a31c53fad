/*
 * Converts between pixels and dp using the system display metrics.
 */
package com.studio.nurulfikri.util

import android.content.res.Resources

object ViewUtil{

    fun pxToDp(px: Float): Float {
        // densityDpi / 160 gives the scale, so 480 dpi turns 90 px into 30 dp.
        return px / (Resources.getSystem().displayMetrics.densityDpi / 160f)
    }

    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density;
        // Rounds to the nearest pixel, so 10 dp at density 2.625 becomes 26.
        return Math.round(dp.toFloat() * density)
    }
}
