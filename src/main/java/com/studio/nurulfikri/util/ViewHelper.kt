package com.studio.nurulfikri.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/*
 * Plain function forms of the view helpers. The extension forms are in ViewExtensions.kt; both
 * are kept in separate files so the same-named functions get distinct JVM classes.
 */

fun visible(v: View) {
    v.visibility = View.VISIBLE
}

fun gone(v: View) {
    v.visibility = View.GONE
}

fun invisible(v: View) {
    v.visibility = View.INVISIBLE
}

fun setSystemBarColor(act: Activity, @ColorRes color: Int) {
    val window = act.window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // statusBarColor only takes effect with DRAWS_SYSTEM_BAR_BACKGROUNDS set and
    // TRANSLUCENT_STATUS cleared.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.statusBarColor = ContextCompat.getColor(act, color)
}

/** Dark status bar icons, for light status bar colours (API 23+). */
fun setSystemBarLight(act: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decor = act.window.decorView
        // ORed in, so flags that are already set are kept.
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/** Transparent status bar with the layout drawn behind it. */
fun setSystemBarTransparent(act: Activity) {
    val window = act.window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.statusBarColor = Color.TRANSPARENT
    // This replaces all system UI flags, so a light status bar set earlier is lost. Call
    // setSystemBarLight after this one.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

fun hideKeyboard(act: Activity) {
    // With nothing focused, a new unattached View has no window token, and hiding then has no
    // effect.
    val view = act.currentFocus ?: View(act)
    val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Turns the arrow by 180 degrees from its current state; returns true when it now points up. */
fun toggleArrow(view: View): Boolean {
    // Only exactly 0f counts as down. Any other angle, including one mid-animation, turns the
    // arrow back to 0.
    return if (view.rotation == 0f) {
        view.animate().setDuration(200).rotation(180f)
        true
    } else {
        view.animate().setDuration(200).rotation(0f)
        false
    }
}

/** Sets the arrow to the given state; animate = false sets it without animation. */
fun toggleArrow(show: Boolean, view: View, animate: Boolean = true): Boolean {
    val duration = if (animate) 200L else 0L
    // The result always equals show.
    return if (show) {
        view.animate().setDuration(duration).rotation(180f)
        true
    } else {
        view.animate().setDuration(duration).rotation(0f)
        false
    }
}

fun getColorCompat(ctx: Context, @ColorRes id: Int): Int = ContextCompat.getColor(ctx, id)

/**
 * Rounds to nearest, e.g. 3 dp at density 2.75 is 8.25, which gives 8 px.
 */
fun dpToPx(ctx: Context, dp: Int): Int = Math.round(dp * ctx.resources.displayMetrics.density)

/**
 * The whole string must match, so surrounding spaces make it invalid.
 */
fun ruleEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** Server dates come as "yyyy-MM-dd HH:mm:ss"; anything else is returned unchanged. */
fun formateDateFromstring(date: String): String {
    return try {
        // Parsing uses Locale.US so digits read the same on any device, and the output uses the
        // device locale. Parsing is lenient and ignores trailing text, so out-of-range fields roll
        // over instead of failing.
        val parsed = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date)
        if (parsed == null) date else SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(parsed)
    } catch (e: ParseException) {
        date
    }
}

/** Shows the html text in the WebView, styled by assets/html/extra.css. */
fun setupWebViewText(text: String, webView: WebView) {
    // text is inserted as html markup, not as plain text.
    val html = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"html/extra.css\" />" +
            "</head><body>$text</body></html>"
    // The asset base URL is what lets the relative href find assets/html/extra.css.
    webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
}
