/*
 * Shows the intro card for one material item of a class: its title, its description and the class
 * cover image. These come from the "kelas" and "materi" arguments set by newInstance. The item's
 * tipe sets the action label and picks which KelasBelajarListener callback a tap fires. Tapping
 * the description forwards to the action view, so both views lead to the same callback. The
 * listener comes from the host context in onAttach, and without one every tap does nothing.
 */
package com.studio.nurulfikri.features.flowkelasmateri.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import com.studio.nurulfikri.util.invisible
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import com.studio.nurulfikri.util.visible

class IntroKelasBelajarFragment : BaseMvpFragment() {

    var listener: KelasBelajarListener? = null
    private var detailResponse: KelasDetailDao? = null
    private var materiFlow: MateriDao? = null

    override fun attachView() {
    }

    override fun showErrorDialogMessage(error: String) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if  (context is KelasBelajarListener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailResponse = arguments?.getParcelable("kelas")
        materiFlow = arguments?.getParcelable("materi")

        requireView().findViewById<TextView>(R.id.tv_title_belajar_intro).text = materiFlow?.title
        requireView().findViewById<TextView>(R.id.tv_desc_belajar_intro).text = materiFlow?.text
        // Any other tipe, including null, takes the else branch, which shows the description and
        // the read-more label.
        if (materiFlow?.tipe == "soal" || materiFlow?.tipe == "test") {
            requireView().findViewById<TextView>(R.id.tv_desc_belajar_intro).invisible()
            requireView().findViewById<TextView>(R.id.tv_more_action_belajar_intro).text =  requireContext().getString(R.string.open_kuis)
        } else {
            requireView().findViewById<TextView>(R.id.tv_desc_belajar_intro).visible()
            requireView().findViewById<TextView>(R.id.tv_more_action_belajar_intro).text =  requireContext().getString(R.string.read_more)
        }

        // The cover is not loaded while the activity is finishing, nor when any link in
        // kelas.image.coverMedium is null.
        if (!requireActivity().isFinishing) {
            detailResponse?.kelas?.image?.coverMedium?.let {
                requireView().findViewById<ImageView>(R.id.iv_cover_belajar_intro).loadImageFromUrlKelaskita(it)
            }
        }
        // performClick runs the action view's handler set just below, so a tap on the description
        // triggers the same callback as a tap on the action.
        requireView().findViewById<TextView>(R.id.tv_desc_belajar_intro).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_more_action_belajar_intro).performClick()
        }
        requireView().findViewById<TextView>(R.id.tv_more_action_belajar_intro).setOnClickListener {
            // A tipe that matches none of these branches, null included, makes the tap do nothing.
            when(materiFlow?.tipe) {
                "soal" -> {
                    // Only the subtype "pilihanganda" opens the multiple-choice intro; any other
                    // subtype, and a null soal, opens the matching intro.
                    if (materiFlow?.soal?.tipe == "pilihanganda") {
                        listener?.clickIntroSoalMulti(this@IntroKelasBelajarFragment)
                    } else {
                        listener?.clickIntroSoalMatch(this@IntroKelasBelajarFragment)
                    }
                }
                "test" -> {
                    listener?.clickIntroTest(this@IntroKelasBelajarFragment)
                }
                "pdf" -> {
                    listener?.clickIntroPdf(this@IntroKelasBelajarFragment)
                }
                "text" -> {
                    // The embed path needs the "[embd]" marker and structuredText exactly false.
                    // For example, text "a [embd] b" with structuredText null fails this test
                    // because null is not false, fails the structured test below, and so reaches
                    // clickIntroText.
                    if ((materiFlow?.text?.contains("[embd]") as Boolean) && materiFlow?.structuredText == false) {
                        listener?.clickIntroLink(this@IntroKelasBelajarFragment, 1)
                    }   else {
                        if (materiFlow?.structuredText == true) {
                            listener?.clickIntroTextStructured(this@IntroKelasBelajarFragment)
                        }   else {
                            listener?.clickIntroText(this@IntroKelasBelajarFragment)
                        }
                    }
                }
                "link" -> {
                    // Passes 2 where embedded text passes 1, so the host can tell a link item from
                    // text that contains the embed marker.
                    listener?.clickIntroLink(this@IntroKelasBelajarFragment, 2)
                }
            }
        }
    }
    override fun detachPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.content_belajar_intro
    }

    companion object {
        @JvmStatic
        fun newInstance(kelas: KelasDetailDao, materi: MateriDao) =
            IntroKelasBelajarFragment().apply {
                // These keys must match the ones read in onViewCreated, or both fields come back
                // null.
                arguments = Bundle().apply {
                    putParcelable("kelas", kelas)
                    putParcelable("materi", materi)
                }
            }
    }
}
