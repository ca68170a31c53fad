/*
 * Shows a lesson item's HTML content in a dialog WebView, wrapped in a local page shell that adds
 * styling, a bundled font and bundled scripts. newInstance stores the item under "materi", and
 * onCreateView caches the scroll view, WebView and progress bar. onViewCreated builds the Custom
 * Tabs intent before wrapping and loading the item's html field. The client is created from the
 * cached progress bar and that intent, so the intent must exist before setupWebViewText runs.
 */
package com.studio.nurulfikri.features.flowkelasmateri.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.features.common.CustomWebViewClient

import kotlin.jvm.JvmStatic

class DialogFragmentFlowText : DialogFragment() {

    private var materiDao: MateriDao? = null
    private var root_view : View? = null
    private var customTabsIntent: CustomTabsIntent? = null
    private var wvText : WebView? = null
    private var pbText : ProgressBar? = null
    private var scrollViewText : NestedScrollView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        root_view = inflater.inflate(R.layout.dialog_fragment_flow_text, container, false)
        scrollViewText = root_view?.findViewById(R.id.scroll_flow_text)
        wvText = root_view?.findViewById(R.id.wv_flow_kelas_text)
        pbText = root_view?.findViewById(R.id.pb_progress_flow_type_text)

        root_view?.apply {
            val btnClose : ImageView? = findViewById(R.id.iv_close_dialog_fragment_text)
            btnClose?.setOnClickListener { dismiss() }
        }

        return root_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChromeTabs()

        val data = arguments?.getParcelable<MateriDao>("materi")

        if (data != null) {
            materiDao = data
            // html must be non-null, because the cast fails otherwise; with no item in the
            // arguments the WebView stays empty.
            setupWebViewText(data.html as String)
        }
    }

    private fun setupChromeTabs() {
        CustomTabsIntent.Builder().apply {
            context?.also { setToolbarColor(ContextCompat.getColor(it, R.color.colorPrimary)) }
            context?.also { setSecondaryToolbarColor(ContextCompat.getColor(it, R.color.colorPrimary)) }
            setShowTitle(true)
            customTabsIntent = build()
        }
    }

    /**
     * The url parameter carries body markup, not an address, and it is placed between the script
     * tags and the closing body tag.
     */
    private fun setupWebViewText(url: String) {

        scrollViewText?.smoothScrollTo(0,0)

        // The img max-width of 100% scales wide images down to the view width while keeping their
        // ratio, and the font-face points at the app's font resource through the android_res
        // scheme.
        val html = "<html><head>" +
                "<style>" +
                "img{max-width: 100%; width:auto; height: auto;}" +
                "@font-face {font-family: MyFont; src: url(\"file:///android_res/font/lato_regular.ttf\")} body {font-family: MyFont;}" +
                "</style>" +
                "<meta name = \"viewport\" content = \"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\">" +
                "<link href=\"html/extra.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                "</head>" +
                "<body style='color:#424242;font-size:14px' link='#4FC3F7', line-height:'10rem'>" +
                "<script type=\"text/javascript\" src=\"html/jquery_1_11_2.js\"></script>" +
                "<script type=\"text/javascript\" src=\"html/extra_mobile.js\"></script>" +
                url +
                "</body></html>"

        wvText?.apply {
            // 0 is a fully transparent color, so the dialog background shows through the page.
            setBackgroundColor(0)
            isHorizontalScrollBarEnabled = false
            // The client is attached only when a context exists; otherwise null is assigned and no
            // custom client is used.
            webViewClient = this@DialogFragmentFlowText.context?.let { CustomWebViewClient(pbText as ProgressBar, it, customTabsIntent as CustomTabsIntent) }
            settings?.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                // JavaScript and DOM storage are on for the bundled scripts, while pages loaded
                // from file URLs cannot read other file or cross-origin content.
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }
        }
        // The asset base URL makes the relative html/extra.css and script paths resolve inside the
        // app's assets folder.
        wvText?.loadDataWithBaseURL("file:///android_asset/",
            html,"text/html","UTF-8",null)
    }

    companion object {
        @JvmStatic
        fun newInstance(materi: MateriDao) =
            DialogFragmentFlowText().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("materi",materi)
                    }
            }
    }
}
