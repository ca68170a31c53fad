/*
 * Shows a dialog listing the structured text items of a MateriDao in a RecyclerView. newInstance
 * stores the MateriDao in the arguments under "materi", and onCreateView inflates the layout and
 * makes the close icon dismiss the dialog. onViewCreated then reads the MateriDao back, records
 * how many items it has and builds the list. The adapter reports answers through a callback that
 * raises a counter held in this fragment.
 */
package com.studio.nurulfikri.features.flowkelasmateri.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import com.studio.nurulfikri.features.flowkelasmateri.adapter.StructuredTextAdapter
import kotlinx.android.synthetic.main.dialog_fragment_flow_text_structured.view.*

class DialogFragmentSoalTextStructured: DialogFragment() {
    private lateinit var  materiDao: MateriDao
    // Size of the structured_text list, or 0 when extraData or the list is null.
    private var maxCountStructuredText = 0
    // Starts at 0 and goes up by one on each addCount callback from the adapter.
    private var countStructuredText = 0
    private var adapterText: StructuredTextAdapter? = null

    // Set only when the host context implements KelasBelajarListener; otherwise it stays null.
    var listener: KelasBelajarListener? = null

    companion object {
        @JvmStatic
        fun newInstance(
            materi: MateriDao
        ): DialogFragmentSoalTextStructured {
            val fragment = DialogFragmentSoalTextStructured()
            val bundle= Bundle()

            // This key must match the one read back in onViewCreated.
            bundle.putParcelable("materi", materi)

            fragment.arguments= bundle

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is KelasBelajarListener) {
            listener= context
        }
    }


    private var root_view: View?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root_view= inflater.inflate(R.layout.dialog_fragment_flow_text_structured, container, false)

        root_view?.iv_close_dialog_fragment_text_structured?.setOnClickListener {
            dismiss()
        }



        return root_view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument, materiDao is never set and the list is never built, so the dialog
        // shows only its close icon.
        arguments?.getParcelable<MateriDao>("materi")?.let {
            materiDao= it

            maxCountStructuredText = materiDao.extraData?.structured_text?.size ?: 0

            setupRvStructuredText()
        }
    }

    // Must run after materiDao is assigned and after the view exists, since requireView throws
    // before onCreateView returns a view.
    private fun setupRvStructuredText() {
        val structuredText = materiDao.extraData?.structured_text


        // With no list, the adapter is null and the RecyclerView stays empty; the callback below
        // is then never registered.
        adapterText = if (structuredText != null) {
            StructuredTextAdapter(structuredText)
        } else {
            null
        }

        requireView().rv_text_structured.layoutManager= LinearLayoutManager(requireView().rv_text_structured.context)
        requireView().rv_text_structured.adapter= adapterText

        adapterText?.addCountAnswerSt(object : StructuredTextAdapter.CountAnswerSt {
            override fun addCount() {
                countStructuredText+=1
            }

        })

        adapterText?.notifyDataSetChanged()
    }

}
