/*
 * Shows a lesson item inside a dialog WebView, loading either its text field or its source URL
 * depending on an integer type passed with it. newInstance packs the item under "materi" and the
 * type under "type". onCreateView inflates the layout and caches the scroll view, WebView and
 * progress bar. onViewCreated then builds the Custom Tabs intent before it reads the arguments and
 * loads, and that order matters because the WebView client is built from the cached progress bar
 * and the intent, both cast to non-null.
 */
package com.studio.nurulfikri.features.flowkelasmateri.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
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

class DialogFragmentFlowLink : DialogFragment() {

    private var materiDao: MateriDao? = null
    private var root_view : View? = null
    private var customTabsIntent: CustomTabsIntent? = null
    private var wvText : WebView? = null
    private var pbText : ProgressBar? = null
    private var scrollViewText : NestedScrollView? = null
    /**
     * Defaults to 1, the text case, and is overwritten from the arguments in onViewCreated.
     */
    private var type : Int = 1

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
        val type = arguments?.getInt("type",1)
        this.type = type as Int

        if (data != null) {
            materiDao = data

            // Type 1 treats the text, minus its markers, as the address to load, so
            // "[embd]abc[/embd]" becomes "abc". Type 2 loads sourceUrl, or an empty string when it
            // is null, and any other type loads nothing.
            when (type) {
                // Strip the embed markers before loading the text
                1 -> setupWebViewText(data.text?.replace("[embd]","")
                    ?.replace("[/embd]","") as String)
                2 -> setupWebViewText(data.sourceUrl ?: "")
            }
        }
    }

    private fun setupChromeTabs() {
        CustomTabsIntent.Builder().apply {
            // With no attached context the colors are skipped, but build still runs, so an intent
            // always exists afterwards.
            context?.also { setToolbarColor(ContextCompat.getColor(it, R.color.colorPrimary)) }
            context?.also { setSecondaryToolbarColor(ContextCompat.getColor(it, R.color.colorPrimary)) }
            setShowTitle(true)
            customTabsIntent = build()
        }
    }

    private fun setupWebViewText(url: String) {

        // Resets the scroll so each new load starts at the top of the dialog.
        scrollViewText?.smoothScrollTo(0,0)
        wvText?.webViewClient = CustomWebViewClient(pbText as ProgressBar,requireContext(),customTabsIntent as CustomTabsIntent)
        // SINGLE_COLUMN reflows content to the view width, which goes with the hidden horizontal
        // scrollbar.
        wvText?.settings?.apply {
            wvText?.isHorizontalScrollBarEnabled = false
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        wvText?.loadUrl(url)
    }

    companion object {
        @JvmStatic
        fun newInstance(materi: MateriDao, type: Int) =
            DialogFragmentFlowLink().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("materi",materi)
                        putInt("type",type)
                    }
            }
    }
}
