/*
 * Shows a lesson item's file in a dialog WebView by handing its link to a web-based document
 * viewer page. newInstance stores the item under "materi", and onCreateView caches the WebView and
 * progress bar. onViewCreated builds the Custom Tabs intent first and only then loads, since the
 * WebView client is created from both the progress bar and that intent.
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
import androidx.fragment.app.DialogFragment

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.features.common.CustomWebViewClient

import kotlin.jvm.JvmStatic

class DialogFragmentFlowPdf : DialogFragment() {

    private var materiDao: MateriDao? = null
    private var root_view : View? = null
    private var customTabsIntent: CustomTabsIntent? = null
    private var wvPdf : WebView? = null
    private var pbPdf : ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        root_view = inflater.inflate(R.layout.dialog_fragment_flow_pdf, container, false)
        wvPdf = root_view?.findViewById(R.id.wv_flow_kelas_pdf)
        pbPdf = root_view?.findViewById(R.id.pb_progress_flow_type_pdf)

        root_view?.apply {
            val btnClose : ImageView? = findViewById(R.id.iv_close_dialog_fragment_pdf)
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
            // The link must be non-null here, because the cast fails otherwise; without an item in
            // the arguments nothing is loaded.
            setupWebViewPdf(data.link as String)
        }
    }

    private fun setupChromeTabs() {
        CustomTabsIntent.Builder().apply {
            // The colors apply only with an attached context, and the intent is built either way.
            context?.also { setToolbarColor(ContextCompat.getColor(it, R.color.colorPrimary)) }
            context?.also { setSecondaryToolbarColor(ContextCompat.getColor(it, R.color.colorPrimary)) }
            setShowTitle(true)
            customTabsIntent = build()
        }
    }

    private fun setupWebViewPdf(url: String) {

        wvPdf?.webViewClient = CustomWebViewClient(pbPdf as ProgressBar,requireContext(),customTabsIntent as CustomTabsIntent)
        wvPdf?.settings?.apply {
            javaScriptEnabled = true
            // Together with useWideViewPort this zooms out so the viewer page fits the dialog
            // width.
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        // The PDF is shown through the web-based viewer
        wvPdf?.loadUrl("https://learning-host.example/viewerjs/#../media/$url")
    }

    companion object {
        @JvmStatic
        fun newInstance(materi: MateriDao) =
            DialogFragmentFlowPdf().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("materi",materi)
                    }
            }
    }
}
