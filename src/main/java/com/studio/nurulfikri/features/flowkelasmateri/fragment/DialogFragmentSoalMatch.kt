/*
 * Shows a typed-answer question in a dialog fragment and checks the answer against the stored
 * jawaban of the MateriDao passed in through newInstance. onCreateView finds the views, and
 * onViewCreated renders the question HTML and wires the answer button. A match opens a
 * correct-result dialog, whose OK button blanks the WebView, reports to the KelasBelajarListener
 * and closes this fragment. A mismatch opens a wrong-result dialog that only closes itself, so the
 * user can answer again.
 */
package com.studio.nurulfikri.features.flowkelasmateri.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.setupWebViewText
import java.util.Locale
import kotlin.jvm.JvmStatic

class DialogFragmentSoalMatch : DialogFragment() {
    /**
     * Set in onViewCreated from the "materi" argument; the answer button reads it, so the argument
     * must be present before any click.
     */
    private lateinit var materiDao: MateriDao
    private var root_view: View? = null
    /**
     * Stays null unless the host context implements KelasBelajarListener, in which case result
     * callbacks are skipped through the safe call.
     */
    var listener: KelasBelajarListener? = null
    private var scrollViewText: NestedScrollView? = null
    private var wvTitle: WebView? = null


    companion object {
        @JvmStatic
        fun newInstance(materi: MateriDao): DialogFragmentSoalMatch {
            val dialogFragment = DialogFragmentSoalMatch()
            val bundle = Bundle()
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
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        root_view = inflater.inflate(R.layout.dialog_fragment_flow_soal_match, container, false)
        scrollViewText = root_view?.findViewById(R.id.scroll_flow_soal_match)
        wvTitle = root_view?.findViewById(R.id.wv_title_soal_match)
        root_view?.findViewById<ImageView>(R.id.iv_close_dialog_fragment_soal_match)
            ?.setOnClickListener {
                this.dismiss()
            }
        return root_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val materi = arguments?.getParcelable<MateriDao>("materi")
        if (materi != null) {
            materiDao = materi
            // Both soal.html and wvTitle are asserted non-null here, so a material without
            // question HTML throws.
            setupWebViewText(materiDao.soal?.html!!, wvTitle!!)
        }
        requireView().findViewById<Button>(R.id.btn_answer_soal_match).setOnClickListener {
            // Trimming first means whitespace-only input such as "   " becomes "" and shows the
            // error instead of being compared.
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_answer_soal_match).text.toString().trim())) {
                showDialogError("Inputan masih kosong!")
            } else {
                // Example: typed " Jakarta " becomes "jakarta" and matches a stored "JAKARTA",
                // giving result 1.
                val jawabanmu =
                    requireView().findViewById<EditText>(R.id.et_answer_soal_match).text.toString()
                        .trim().lowercase(Locale.getDefault())
                val jawaban = materiDao.soal?.jawaban!!.trim().lowercase(Locale.getDefault())
                // The typed answer and the stored jawaban are both trimmed and lowercased with the
                // default locale before they are compared.
                if (jawabanmu == jawaban) {
                    // showDialogResultSoal takes 1 for a correct answer and 0 for a wrong one.
                    showDialogResultSoal(1)
                } else {
                    showDialogResultSoal(0)
                }
            }
        }

    }

    private fun showDialogError(message: String) {
        // Skips the error dialog while the activity is finishing, when a new window can no longer
        // be shown.
        if (!requireActivity().isFinishing) {
            DialogFactory.createErrorDialog(
                requireContext(), message
            ).show()
        }
    }

    /**
     * Builds a plain Dialog from dialog_result_soal whose text, image and OK behaviour depend on
     * tipeJawaban; values other than 0 and 1 leave the defaults and make OK do nothing.
     */
    private fun showDialogResultSoal(tipeJawaban: Int) {
        val metrics = resources.displayMetrics
        // Width is 90% of the screen, for example 1080 px gives 972 px; height wraps the content.
        val width = (metrics.widthPixels * 0.9).toInt()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_result_soal)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the layout's own background define the visible
        // shape.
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
        // Not cancelable, so back or outside touches cannot close it; only the OK button does.
        dialog.setCancelable(false)
        dialog.show()
        btnOk.setOnClickListener {
            when (tipeJawaban) {
                0 -> {
                    dialog.dismiss()
                }
                1 -> {
                    dialog.dismiss()
                    // Blanks the question page before the fragment goes away.
                    wvTitle?.loadUrl("about:blank")
                    // Passes this fragment so the host knows which dialog reported a correct
                    // answer.
                    listener?.clickResultSoalMatch(this)
                    this.dismiss()
                }
            }
        }
    }

}
