package com.studio.nurulfikri.util

import android.widget.ImageView

/*
 * Extension forms of the image helpers in ImageLoader.kt.
 */

fun ImageView.loadImageFromUrl(url: String) {
    // With the view passed as an argument, this resolves to the top-level function, not back to
    // this extension.
    loadImageFromUrl(this, url)
}

fun ImageView.loadImageFromUrlKelaskita(url: String) {
    loadImageFromUrlKelaskita(this, url)
}

fun ImageView.loadImageFromUrlCircleKelaskita(url: String) {
    loadImageFromUrlCircleKelaskita(this, url)
}
