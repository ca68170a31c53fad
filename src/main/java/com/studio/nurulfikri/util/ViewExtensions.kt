package com.studio.nurulfikri.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

/*
 * Extension forms of the view helpers; the plain forms are in ViewHelper.kt.
 */

fun View.visible() {
    // With an argument, this call resolves to the plain function in ViewHelper.kt, not back to
    // this extension.
    visible(this)
}

fun View.gone() {
    gone(this)
}

fun View.invisible() {
    invisible(this)
}

fun Activity.setSystemBarColor(@ColorRes color: Int) {
    setSystemBarColor(this, color)
}

fun Activity.setSystemBarLight() {
    setSystemBarLight(this)
}

/** Drops the system bar flags and colour so the window draws plainly under a transparent bar. */
fun Activity.clearSystemBar() {
    window.clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
}

fun Activity.hideKeyboard() {
    hideKeyboard(this)
}

fun Fragment.hideSoftKeyboard() {
    // Does nothing while the fragment is detached.
    activity?.let { hideKeyboard(it) }
}

fun View.showKeyboard() {
    // The view takes focus first, because the keyboard is shown for the focused view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun NestedScrollView.nestedScrollTo(targetView: View) {
    // Posted so layout has run first. targetView.top is relative to its own parent, so the target
    // should be a direct child of the scroll content.
    post { scrollTo(0, targetView.top) }
}

fun View.toggleArrow(): Boolean = toggleArrow(this)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun String.formateDateFromstring(): String = formateDateFromstring(this)

fun String.setupWebViewText(webView: WebView) {
    setupWebViewText(this, webView)
}

/** Video id of a youtube.com or youtu.be link; a bare id is returned as it is, null gives "". */
fun String?.getYoutubeVideoId(): String {
    if (this == null) return ""
    val match = Regex("(?:youtu\\.be/|[?&]v=|/embed/|/v/|/shorts/)([A-Za-z0-9_-]{11})").find(this)
    return match?.groupValues?.get(1) ?: this
}
