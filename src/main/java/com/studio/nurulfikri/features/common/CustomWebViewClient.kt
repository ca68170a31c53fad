package com.studio.nurulfikri.features.common

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.browser.customtabs.CustomTabsIntent
import com.studio.nurulfikri.util.KampusConstant

/**
 * Sends every link tapped inside the WebView out of it, to a Chrome custom tab when Chrome is
 * installed, otherwise to the default browser.
 */
class CustomWebViewClient(
    private val mProgressBar: ProgressBar,
    private val mContext: Context,
    private val mCustomTabsIntent: CustomTabsIntent
) : WebViewClient() {

    // show the progress bar before loading the url
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        mProgressBar.visibility = View.VISIBLE
        if (appInstalledOrNot()) {
            // it will open the url in chrome custom tabs
            mCustomTabsIntent.launchUrl(mContext, Uri.parse(url))
            //stop progress bar
            mProgressBar.visibility = View.GONE
        } else {
            // it will open the url in your default browser
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Throws ActivityNotFoundException if no app can handle the URL; nothing here catches
            // it.
            mContext.startActivity(intent)
            //stop progress bar
            mProgressBar.visibility = View.GONE
        }
        // Returning true stops the WebView from loading the URL itself.
        return true
    }

    // this method check the web url loading is finished
    override fun onPageFinished(view: WebView, url: String) {
        //stop progress when loading finished
        mProgressBar.visibility = View.GONE
    }

    // it will check chrome is installed or not
    private fun appInstalledOrNot(): Boolean {
        val packageManager = mContext.packageManager
        return try {
            // Only the existence of the package matters; the returned info is ignored.
            packageManager.getPackageInfo(
                KampusConstant.PACKAGE_NAME_CHROME,
                PackageManager.GET_ACTIVITIES
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }
}
