/*
 * Shows a course's materials in a RecyclerView, numbering each row and deciding for each row
 * whether it may be opened. The constructor fixes the list, whether the course is complete and the
 * number reached so far (startLearn). A caller registers a GetNoChoice through getNoFromAdt, and a
 * tap on an open row forwards the row view and its MateriDao to it.
 */
package com.studio.nurulfikri.features.kelas.detailkelas.adapter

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

class ListMateriAdapter(private val dataList: List<MateriDao>, private val complete: Boolean, private val startLearn: Int) : RecyclerView.Adapter<ListMateriAdapter.ViewHolder>() {

    // Stays null until getNoFromAdt is called; the safe call ignores taps made before that.
    private var mGetNoChoice: GetNoChoice? = null

    fun getNoFromAdt(getNoChoice: GetNoChoice) {
        mGetNoChoice = getNoChoice
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_materi, parent, false)
        return ViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(item: MateriDao): View {

            itemView.tv_title_materi.text = item.title
            itemView.tv_type_materi.text = item.tipe
            itemView.tv_no_materi.text = item.no.toString()

            // In an incomplete course a row opens only up to startLearn: with startLearn 3, rows 1
            // to 3 show the mark and react to taps, while row 4 hides it and is not clickable. A
            // null number counts as 0, so such a row is always open.
            if (!complete) {
                if (item.no ?: 0 > startLearn) {
                    itemView.iv_image_mark_materi.gone()
                    // Cleared, so a recycled holder keeps no listener from an earlier open item.
                    itemView.rl_item_material.setOnClickListener(null)
                } else {
                    itemView.iv_image_mark_materi.visible()
                    itemView.rl_item_material.setOnClickListener {
                        mGetNoChoice?.getNo(itemView, item)
                    }
                }
            } else {
                // Once the course is complete, every row is clickable and none shows the mark.
                itemView.iv_image_mark_materi.gone()
                itemView.rl_item_material.setOnClickListener {
                    mGetNoChoice?.getNo(itemView, item)
                }
            }

            // Highlights only the item whose number equals startLearn; other rows get the layout's
            // styling back, so recycled rows do not keep it.
            if (startLearn == item.no) {
                itemView.v_bg_materi.setBackgroundResource(R.drawable.rounded_no_materi_done)
                itemView.tv_title_materi.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
                itemView.tv_type_materi.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextMateriItem))
            } else {
                itemView.v_bg_materi.setBackgroundResource(R.color.grey)
                itemView.tv_title_materi.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimaryText))
                itemView.tv_type_materi.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorSecondaryText))
            }

            return itemView
        }

    }

    // Implemented by the caller to learn which material was tapped, together with that row's view.
    interface GetNoChoice {
        fun getNo(view: View, item: MateriDao)
    }
}
