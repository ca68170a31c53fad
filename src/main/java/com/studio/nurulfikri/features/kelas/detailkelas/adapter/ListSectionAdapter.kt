/*
 * Shows a vertical list of sections. Each section has a title, a nested list of its materials, and
 * an area that opens and closes when its arrow is tapped. bindItems builds a new ListMateriAdapter
 * for each section and passes on the complete and startLearn values from the constructor. That
 * nested adapter's GetNoChoice callbacks are forwarded to the one GetNoChoiceAdapter listener set
 * through getNoFromAdt. The forwarder reads that listener only when a material is chosen, so a
 * listener set after binding still receives choices. Each section's expanded flag lives on its
 * SectionMateriDao, so a recycled row shows the same open or closed state when bound again.
 */
package com.studio.nurulfikri.features.kelas.detailkelas.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.data.model.SectionMateriDao
import com.studio.nurulfikri.util.ViewAnimationExpand
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.toggleArrow
import com.studio.nurulfikri.util.visible

import kotlinx.android.synthetic.main.item_section_materi.view.*

class ListSectionAdapter(
    private val dataList: MutableList<SectionMateriDao>, private val complete: Boolean,
    private val startLearn: Int
) : RecyclerView.Adapter<ListSectionAdapter.ViewHolder>() {
    // Receives a material chosen in any section. While it is null, choices are dropped.
    private var mGetNoChoiceAdapter: GetNoChoiceAdapter? = null
    // Replaced on every bind, so it always points at the materials adapter of the most recently
    // bound section.
    private var mMaterialAdapter: ListMateriAdapter? = null

    // Called with the clicked view and its MateriDao when a material inside a section is picked.
    interface GetNoChoiceAdapter {
        fun getNoFromAdapter(view: View, item: MateriDao)
    }

    fun getNoFromAdt(getNoChoiceAdapter: GetNoChoiceAdapter) {
        this.mGetNoChoiceAdapter = getNoChoiceAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_section_materi, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: SectionMateriDao) = itemView.apply {
            tv_title_material.text = item.title
            // A new LinearLayoutManager is made on every bind because a layout manager cannot be
            // shared between RecyclerViews. Auto-measure lets the nested list size itself to its
            // content.
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager.isAutoMeasureEnabled = true
            layoutManager.orientation = RecyclerView.VERTICAL
            lv_list_material.layoutManager = layoutManager
            // When materi is null, no adapter is built and the nested list is given a null
            // adapter, so it shows nothing.
            mMaterialAdapter = item.materi?.let {
                ListMateriAdapter(
                    it, complete, startLearn
                )
            }
            lv_list_material.adapter = mMaterialAdapter
            mMaterialAdapter?.notifyDataSetChanged()

            // Only an empty, non-null list shows the no-material text. A null list takes the else
            // branch: it shows the nested list with no adapter and registers no callback.
            if (item.materi?.isEmpty() == true) {
                tv_material_null.visibility = View.VISIBLE
                lv_list_material.visibility = View.GONE
            } else {
                tv_material_null.visibility = View.GONE
                lv_list_material.visibility = View.VISIBLE
                // Passes each material choice from the nested adapter up to the outer listener.
                mMaterialAdapter?.getNoFromAdt(object :
                    ListMateriAdapter.GetNoChoice {
                    override fun getNo(view: View, item: MateriDao) {
                        mGetNoChoiceAdapter?.getNoFromAdapter(view, item)
                    }
                })
            }

            // Tapping the arrow flips the stored flag and animates the area. For example, a
            // collapsed section (expanded false) calls toggleLayoutExpand(true, ...), expands, and
            // stores true.
            iv_toggle_section_item.setOnClickListener {
                item.expanded = toggleLayoutExpand(
                    !item.expanded,
                    it, layout_expand_list_materi
                )
            }
            // On bind, the area is set without animation so that a recycled row matches the item's
            // stored state.
            if (item.expanded) {
                layout_expand_list_materi.visible()
            } else {
                layout_expand_list_materi.gone()
            }
            toggleArrow(item.expanded, iv_toggle_section_item, false)
        }
    }

    // Passes the new state to toggleArrow and animates the area open or shut through
    // ViewAnimationExpand. It returns show so the click handler can store it on the item.
    private fun toggleLayoutExpand(show: Boolean, view: View, lyt_expand: View): Boolean {
        toggleArrow(show, view)
        if (show) {
            ViewAnimationExpand.expand(lyt_expand)
        } else {
            ViewAnimationExpand.collapse(lyt_expand)
        }
        return show
    }
}
