package com.studio.nurulfikri.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors

/*
 * Image loading without an image library: the bitmap is read from the URL on a background thread
 * and set on the main thread. Failures leave the view as it is. A blank url clears the image.
 * The extension forms are in ImageLoaderExtensions.kt.
 */

private val imageExecutor = Executors.newFixedThreadPool(2) { r -> Thread(r).apply { isDaemon = true } }
// The last url asked for each view, so a recycled row only shows its latest image.
private val requestedUrls = WeakHashMap<ImageView, String>()

fun loadImageFromUrl(imageView: ImageView, url: String) {
    // Recorded before the blank check, so a pending load for an earlier url cannot land on a view
    // that was just cleared.
    requestedUrls[imageView] = url
    if (url.isBlank()) {
        imageView.setImageDrawable(null)
        return
    }
    imageExecutor.execute {
        val bitmap: Bitmap? = try {
            val connection = URL(url).openConnection()
            // Allows 10 s each for connecting and reading. Only two loads run at once, so a slow
            // host holds a thread that long.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.getInputStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        if (bitmap != null) {
            imageView.post {
                // Checked on the main thread. If a newer url was asked for this view since, this
                // bitmap is dropped.
                if (requestedUrls[imageView] == url) imageView.setImageBitmap(bitmap)
            }
        }
    }
}

/** Relative paths are taken from the Kelaskita media folder. */
fun loadImageFromUrlKelaskita(imageView: ImageView, url: String) {
    loadImageFromUrl(imageView, kelaskitaUrl(url))
}

/** Used with CircleImageView, which crops the bitmap itself. */
fun loadImageFromUrlCircleKelaskita(imageView: ImageView, url: String) {
    loadImageFromUrl(imageView, kelaskitaUrl(url))
}

/**
 * A url starting with "http" (https too) is used as is. Any other url gets the media prefix, e.g.
 * "a.jpg" becomes MEDIA_IMAGE_KELASKITA + "a.jpg".
 */
private fun kelaskitaUrl(url: String): String =
    if (url.isBlank() || url.startsWith("http")) url else KampusConstant.MEDIA_IMAGE_KELASKITA + url
