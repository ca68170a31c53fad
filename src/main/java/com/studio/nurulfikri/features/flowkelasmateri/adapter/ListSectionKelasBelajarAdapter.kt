/*
 * Shows one row per section, each holding a title, a nested vertical list of its materi drawn by
 * ListMateriKelasBelajarAdapter, and an area that can be expanded or collapsed. A tap on a materi
 * row reaches the nested adapter's GetNoChoice, which hands it on to the GetNoChoiceAdapter
 * listener set through getNoFromAdt. Each section's open or closed state is kept on its
 * SectionMateriDao, so it survives row recycling. updateData changes the progress values and
 * rebinds every row, which builds each nested adapter again with the new values.
 */
package com.studio.nurulfikri.features.flowkelasmateri.adapter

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

class ListSectionKelasBelajarAdapter(
    private var dataList: List<SectionMateriDao>,
    private val complete: Boolean,
    private var startLearn: Int,
    private var maxLearn: Int
) : RecyclerView.Adapter<ListSectionKelasBelajarAdapter.ViewHolder>() {

    interface GetNoChoiceAdapter {
        fun getNoFromAdapter(view: View?, materi: MateriDao)
    }

    private var mGetNoChoiceAdapter: GetNoChoiceAdapter? = null
    // Only the adapter of the last bound row is kept here; each bind replaces it.
    private var mMaterialAdapter: ListMateriKelasBelajarAdapter? = null

    fun getNoFromAdt(getNoChoiceAdapter: GetNoChoiceAdapter) {
        mGetNoChoiceAdapter = getNoChoiceAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_section_materi, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataSection = dataList[position]
        holder.bindItems(dataSection)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: SectionMateriDao): View {
            itemView.tv_title_material.text = item.title
            val linearLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            linearLayoutManager.isAutoMeasureEnabled = true
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            itemView.lv_list_material.layoutManager = linearLayoutManager

            // A new nested adapter is built on every bind with the current startLearn and
            // maxLearn. When materi is null, no adapter is set, so the list stays empty.
            mMaterialAdapter = item.materi?.let { ListMateriKelasBelajarAdapter(it, complete, startLearn, maxLearn) }
            itemView.lv_list_material.adapter = mMaterialAdapter
            mMaterialAdapter?.notifyDataSetChanged()

            // Only an empty, non-null list shows the empty-state text; a null list takes the else
            // branch with a visible but empty list.
            if (item.materi?.size == 0) {
                itemView.tv_material_null.visibility = View.VISIBLE
                itemView.lv_list_material.visibility = View.GONE
            } else {
                itemView.tv_material_null.visibility = View.GONE
                itemView.lv_list_material.visibility = View.VISIBLE
                mMaterialAdapter?.getNoFromAdt(object : ListMateriKelasBelajarAdapter.GetNoChoice {
                    override fun getNo(view: View, materi: MateriDao) {
                        mGetNoChoiceAdapter?.getNoFromAdapter(view, materi)
                    }
                })
            }

            itemView.iv_toggle_section_item.setOnClickListener {
                // The new state is written back to the item so that a later bind restores it.
                item.expanded = toggleLayoutExpand(!item.expanded, it, itemView.layout_expand_list_materi)
            }

            // Visibility is set here without animation so that a recycled row matches the item's
            // stored state.
            if (item.expanded) {
                itemView.layout_expand_list_materi.visible()
            } else {
                itemView.layout_expand_list_materi.gone()
            }

            toggleArrow(item.expanded, itemView.iv_toggle_section_item, false)
            return itemView
        }
    }

    // Animates the area and returns show, which the caller stores as the new expanded state.
    internal fun toggleLayoutExpand(show: Boolean, view: View, lyt_expand: View): Boolean {
        toggleArrow(show, view)
        if (show) {
            ViewAnimationExpand.expand(lyt_expand)
        } else {
            ViewAnimationExpand.collapse(lyt_expand)
        }
        return show
    }

    // The nested lists highlight the materi numbered onLearn + 1 and, outside complete mode,
    // unlock numbers up to max + 1.
    fun updateData(onLearn: Int, max: Int) {
        startLearn = onLearn
        maxLearn = max
        notifyDataSetChanged()
    }
}
