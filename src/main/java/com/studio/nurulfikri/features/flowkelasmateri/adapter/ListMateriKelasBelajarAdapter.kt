package com.studio.nurulfikri.features.flowkelasmateri.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible
import kotlinx.android.synthetic.main.item_materi.view.*

class ListMateriKelasBelajarAdapter(
    private val dataList: List<MateriDao>,
    private val complete: Boolean,
    private val startLearn: Int,
    private val maxLearn: Int
) : RecyclerView.Adapter<ListMateriKelasBelajarAdapter.ViewHolder>() {

    // Receives the tapped row's view and its item so the parent can act on the chosen materi.
    interface GetNoChoice {
        fun getNo(view: View, materi: MateriDao)
    }

    private var mGetNoChoice: GetNoChoice? = null

    fun getNoFromAdt(getNoChoice: GetNoChoice) {
        mGetNoChoice = getNoChoice
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_materi, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataMaterial = dataList[position]
        holder.bindItems(dataMaterial)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: MateriDao): View {
            // The item being learned is the one after startLearn; e.g. startLearn 3 highlights
            // item number 4.
            val currentProgressLearn: Int = startLearn + 1
            itemView.tv_title_materi.text = item.title
            itemView.tv_type_materi.text = item.tipe
            itemView.tv_no_materi.text = item.no.toString()

            if (complete.not()) {
                // Outside complete mode, an item is unlocked only when its number is at most
                // maxLearn + 1 (maxLearn is a 0-based index, item numbers count from 1); a null
                // number counts as 0, so it stays unlocked. Locked items have their click listener
                // cleared, since a recycled row may still hold one from an unlocked item.
                if (item.no ?: 0 > maxLearn + 1) {
                    itemView.iv_image_mark_materi.gone()
                    itemView.rl_item_material.setOnClickListener(null)
                } else {
                    itemView.iv_image_mark_materi.visible()
                    // Clicks reach the listener only if getNoFromAdt was called before the click;
                    // with none set, the tap does nothing.
                    itemView.rl_item_material.setOnClickListener {
                        mGetNoChoice?.getNo(itemView, item)
                    }
                }
            } else {
                itemView.iv_image_mark_materi.visible()
                itemView.rl_item_material.setOnClickListener {
                    mGetNoChoice?.getNo(itemView, item)
                }
            }

            // Highlight the materi the user is currently learning
            if (currentProgressLearn == item.no) {
                itemView.v_bg_materi.setBackgroundResource(R.drawable.rounded_no_materi_done)
                itemView.tv_title_materi.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
                itemView.tv_type_materi.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextMateriItem))
            } else {
                // Back to the layout's colours, so a recycled row does not keep the highlight
                itemView.v_bg_materi.setBackgroundResource(R.color.grey)
                itemView.tv_title_materi.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimaryText))
                itemView.tv_type_materi.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorSecondaryText))
            }
            return itemView
        }
    }
}
