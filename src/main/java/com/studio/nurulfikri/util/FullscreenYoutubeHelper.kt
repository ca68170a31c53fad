package com.studio.nurulfikri.util

import android.app.Activity
import android.view.View

/**
 * Hides the system bars and the given views while the YouTube player is full screen, and brings
 * them back on exit.
 */
class FullscreenYoutubeHelper(private val activity: Activity, private val views: Array<View>) {

    fun enterFullScreen() {
        // IMMERSIVE_STICKY lets a swipe show the bars briefly. They hide again without leaving
        // full screen.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        views.forEach { it.visibility = View.GONE }
    }

    fun exitFullScreen() {
        // This clears every system UI flag, including ones set before enterFullScreen, such as a
        // light status bar.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        views.forEach { it.visibility = View.VISIBLE }
    }
}
