/*
 * Shows a multiple-choice question in a dialog fragment, with the question HTML in a WebView and
 * the choices in a RecyclerView driven by ListSoalMultipleSectionAdapter over soalList.
 * onViewCreated first empties soalList, then builds the adapter, then fills soalList from the
 * MateriDao argument and refreshes the adapter, so the adapter exists before items arrive. Tapping
 * a choice reads that item's nilai and opens a wrong or correct result dialog. On a correct
 * result, OK clears the list, blanks the WebView, reports to the KelasBelajarListener and closes
 * the fragment.
 */
package com.studio.nurulfikri.features.flowkelasmateri.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.data.model.SoalItemDao
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import com.studio.nurulfikri.features.flowkelasmateri.adapter.ListSoalMultipleSectionAdapter
import kotlin.jvm.JvmStatic

class DialogFragmentSoalMulti : DialogFragment() {
    private var customTabsIntent: CustomTabsIntent? = null
    private var root_view: View? = null
    /**
     * Stays null unless the host context implements KelasBelajarListener, in which case the result
     * callback is skipped.
     */
    var listener: KelasBelajarListener? = null
    private var scrollViewText: NestedScrollView? = null
    private var wvTitle: WebView? = null
    private var materiDao: MateriDao? = null
    /**
     * Backs the adapter; the choice callback indexes it by the adapter position, so its order must
     * match what the adapter shows.
     */
    private var soalList: MutableList<SoalItemDao>? = mutableListOf()
    private var adapterSoal: ListSoalMultipleSectionAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(materi: MateriDao): DialogFragmentSoalMulti {
            val dialogFragment = DialogFragmentSoalMulti()
            val bundle = Bundle()
            // Stores the material under "materi", the key onViewCreated reads.
            bundle.putParcelable("materi", materi)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is KelasBelajarListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root_view = inflater.inflate(R.layout.dialog_fragment_flow_soal_multi, container, false)
        scrollViewText = root_view?.findViewById(R.id.scroll_flow_soal_multi)
        wvTitle = root_view?.findViewById(R.id.wv_title_soal_multi)
        root_view?.findViewById<ImageView>(R.id.iv_close_dialog_fragment_soal_multi)
            ?.setOnClickListener {
                this.dismiss()
            }
        return root_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields outlive the view, so the list is emptied before items are added again; on the
        // first creation adapterSoal is still null and this notify does nothing.
        soalList?.clear()
        adapterSoal?.notifyDataSetChanged()
        setupChromeTabs()
        // Must run here, after the view exists, because it uses requireView and creates
        // adapterSoal, which the lines below rely on.
        setupRvSoal()
        arguments?.getParcelable<MateriDao>("materi")?.let {
            materiDao = it
            // Adds nothing when soal or its soalList is null, leaving an empty choice list.
            materiDao?.soal?.soalList?.let { soalItems -> soalList?.addAll(soalItems) }
            adapterSoal?.addListSoal()
            adapterSoal?.notifyDataSetChanged()
            // soal.html is asserted non-null, so a material without question HTML throws here.
            setupTitleSoal(materiDao?.soal?.html!!)
        }
    }

    private fun setupChromeTabs() {
        val builder = CustomTabsIntent.Builder()
        // Colours and title are set on the builder before build(), so they reach the stored
        // customTabsIntent.
        context?.let { context -> builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary)) }
        context?.let { context -> builder.setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary)) }
        builder.setShowTitle(true)
        customTabsIntent = builder.build()
    }

    /**
     * Wraps the question fragment in a full HTML page that caps image width at the screen, loads
     * the Lato font from app resources, fixes the viewport scale and links a stylesheet and
     * scripts by relative path.
     */
    private fun setupTitleSoal(introSoal: String) {
        // Scrolls back to the top so a new question starts at its beginning.
        scrollViewText?.smoothScrollTo(0, 0)
        val htmlData = "<html><head>" +
                "<style>img{max-width: 100%; width:auto; height: auto;}" +
                "@font-face {" +
                "font-family: MyFont; " +
                "src: url(\"file:///android_res/font/lato_regular.ttf\")" +
                "} " +
                "body {" +
                "font-family: MyFont;" +
                "}" +
                "</style>" +
                "<meta name = \"viewport\" content = \"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<link href=\"html/extra.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                "</head>" +
                "<body style='color:#424242;font-size:18px' link='#4FC3F7', line-height:'5rem'>" +
                "<script type=\"text/javascript\" src=\"html/jquery_1_11_2.js\"></script>" +
                "<script type=\"text/javascript\" src=\"html/extra_mobile.js\"></script>" + introSoal + "</body></html>"
        // With a WebViewClient set, link navigation stays inside this WebView instead of being
        // handed to another app.
        wvTitle?.webViewClient = WebViewClient()
        val webSettings: WebSettings? = wvTitle?.settings
        wvTitle?.isHorizontalScrollBarEnabled = false
        // JavaScript is needed for the jquery and extra_mobile.js scripts referenced in the page.
        webSettings?.javaScriptEnabled = true
        wvTitle?.setBackgroundColor(0x00000000)
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        wvTitle?.loadDataWithBaseURL(
            "file:///android_asset/",
            htmlData,
            "text/html",
            "UTF-8",
            null
        )
    }

    private fun setupRvSoal() {
        val managerKelas = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        managerKelas.isAutoMeasureEnabled = true
        requireView().findViewById<RecyclerView>(R.id.rv_soal_multi).layoutManager = managerKelas
        adapterSoal = soalList?.let { ListSoalMultipleSectionAdapter(it) }
        requireView().findViewById<RecyclerView>(R.id.rv_soal_multi).adapter = adapterSoal
        this.adapterSoal?.getChoice(object : ListSoalMultipleSectionAdapter.GetChoiceSoal {
            override fun getChoice(posisi: Int) {
                // Example: nilai 0 opens the wrong dialog; any other value, null included, opens
                // the correct one.
                val nilai = soalList?.get(posisi)?.nilai
                if (nilai == 0) {
                    showDialogResultSoal(0)
                } else {
                    showDialogResultSoal(1)
                }
            }
        })
        adapterSoal?.notifyDataSetChanged()
    }

    /**
     * Same result dialog as the match fragment: 90% of screen width, content wrapped in height,
     * transparent window background.
     */
    private fun showDialogResultSoal(tipeJawaban: Int) {
        val metrics = resources.displayMetrics
        val width = (metrics.widthPixels * 0.9).toInt()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_result_soal)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val iv = dialog.findViewById<ImageView>(R.id.iv_dialog_soal)
        val desc = dialog.findViewById<TextView>(R.id.tv_desc_dialog_soal)
        val btnOk = dialog.findViewById<Button>(R.id.btn_ok_dialog_soal)

        when (tipeJawaban) {
            0 -> {
                desc.text = requireContext().getString(R.string.text_answer_wrong)
                iv.setImageResource(R.drawable.img_salah_soal)
            }
            1 -> {
                desc.text = requireContext().getString(R.string.text_answer_true)
                iv.setImageResource(R.drawable.img_benar_soal)
            }
        }
        // Not cancelable, so only the OK button closes the result.
        dialog.setCancelable(false)
        dialog.show()
        btnOk.setOnClickListener {
            when (tipeJawaban) {
                0 -> {
                    dialog.dismiss()
                }
                1 -> {
                    dialog.dismiss()
                    // Empties the choice list before the host is told, so the list holds no items
                    // once the host is called.
                    soalList?.clear()
                    wvTitle?.loadUrl("about:blank")
                    // Passes this fragment so the host knows which dialog reported a correct
                    // answer.
                    listener?.clickResultSoalMulti(this)
                    this.dismiss()
                }
            }
        }
    }

}
