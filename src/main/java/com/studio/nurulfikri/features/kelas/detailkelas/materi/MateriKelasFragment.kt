/*
 * Shows the sections of one class module as a list and tells the host activity when a materi item
 * is tapped. newInstance packs the module, the start number and the completed flag into the
 * arguments bundle. onViewCreated reads them back, refills listSection and calls setupRv, which
 * builds a ListSectionAdapter from those three values. The host receives clicks through listener,
 * which onAttach sets only when the host implements DetailKelasListener.
 */
package com.studio.nurulfikri.features.kelas.detailkelas.materi

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.data.model.ModulKelasDao
import com.studio.nurulfikri.data.model.SectionMateriDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.kelas.DetailKelasListener
import com.studio.nurulfikri.features.kelas.detailkelas.adapter.ListSectionAdapter

class MateriKelasFragment : BaseMvpFragment() {

    /**
     * Filled in onViewCreated before setupRv hands it to the adapter, so it must hold the sections
     * by the time setupRv runs.
     */
    private val  listSection : MutableList<SectionMateriDao> = ArrayList()
    var listener: DetailKelasListener? = null
    private var startLearnNo : Int = 1
    private var completed : Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement DetailKelasListener leaves listener null, and item taps
        // then do nothing.
        if (context is DetailKelasListener) {
            listener = context
        }
    }

    override fun layoutId(): Int {
       return R.layout.content_list_materi
    }

    override fun attachView() {
    }

    override fun detachPresenter() {
    }

    override fun showErrorDialogMessage(error: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val modul = arguments?.getParcelable<ModulKelasDao>("materi")
        // The default of 1 applies only when arguments is null; a bundle without "start" gives 0,
        // because Bundle.getInt defaults to 0.
        startLearnNo = arguments?.getInt("start") ?: 1
        completed = arguments?.getBoolean("complete",false) as Boolean
        // A missing module or null section list leaves the list empty rather than failing; a view
        // made again starts from an empty list.
        listSection.clear()
        modul?.section?.let { listSection.addAll(it) }

        setupRv()
    }


    private fun setupRv() {
        val adapter = ListSectionAdapter(listSection,completed,startLearnNo)
        val manager = LinearLayoutManager(requireContext())
        // view!! holds because setupRv is only called from onViewCreated, after the view exists.
        val rv = view!!.findViewById<RecyclerView>(R.id.rv_content_materi)
        rv.layoutManager = manager
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
        // The tapped view and MateriDao are ignored; the host only gets this fragment and must
        // read anything else from it.
        adapter.getNoFromAdt(object :ListSectionAdapter.GetNoChoiceAdapter{
            override fun getNoFromAdapter(view: View, item: MateriDao) {
                listener?.clickMateri(this@MateriKelasFragment)
            }

        })
    }


    companion object {
        @JvmStatic
        fun newInstance(modul : ModulKelasDao,startLearn : Int,completed : Boolean): MateriKelasFragment {
            val fragment = MateriKelasFragment()
            val bundle = Bundle()
            bundle.putParcelable("materi", modul)
            bundle.putInt("start",startLearn)
            bundle.putBoolean("complete",completed)
            fragment.arguments = bundle
            return fragment
        }
    }
}
