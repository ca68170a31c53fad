/*
 * A RecyclerView adapter that lists answer options, each with a radio button, and keeps at most
 * one of them checked. addListSoal copies the input list into soalList and clears any selection,
 * so no row appears until it is called. Every bind reads the checked state from soalList. A click
 * updates soalList, unchecks the previously checked row and reports the clicked row to the
 * GetChoiceSoal listener.
 */
package com.studio.nurulfikri.features.flowkelasmateri.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.recyclerview.widget.RecyclerView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.SoalItemDao
import kotlinx.android.synthetic.main.item_answer_soal_multi.view.*

class ListSoalMultipleSectionAdapter(private val datalist: List<SoalItemDao>) : RecyclerView.Adapter<ListSoalMultipleSectionAdapter.ViewHolder>(){
    // The working copy that every bind and click reads. It starts empty, so getItemCount returns 0
    // until addListSoal runs.
    private var soalList: MutableList<SoalItemDao> = ArrayList()
    private var lastChecked: RadioButton? = null
    // lastCheckedPos starts at 0 even when nothing is checked, but it is only used while
    // lastChecked is non-null.
    private var lastCheckedPos = 0

    interface GetChoiceSoal{
        fun getChoice(position: Int)
    }

    // Optional: if no listener is set, clicks still update soalList.
    private var mGetChoiceSoal: GetChoiceSoal? = null

    fun getChoice(getChoiceSoal: GetChoiceSoal){
        this.mGetChoiceSoal = getChoiceSoal
    }

    // Each copy is built with false as its fifth argument, so calling this again drops the current
    // choice.
    fun addListSoal(){
        soalList.clear()
        for (i in datalist.indices) {
            soalList.add(
                SoalItemDao(
                    datalist[i].html,
                    datalist[i].text,
                    datalist[i].userCount,
                    datalist[i].nilai,
                    false,
                    datalist[i].no,
                    datalist[i].hanyaText,
                    datalist[i].image,
                    datalist[i].pubDate,
                    datalist[i].id
                )
            )
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_soal_multi, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return soalList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val soal = soalList[position]
        holder.bindItems(soal, position)
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @SuppressLint("SetTextI18n")
        fun bindItems(item: SoalItemDao, position: Int): View = itemView.apply {

            itemView.tv_title_answer_soal_multi.text = item.text
            // The state is set from the model on every bind because recycled views keep the
            // checked state of their previous row.
            itemView.rb_soal_multi.isChecked = soalList[position].isSelected
            itemView.rb_soal_multi.tag = position

            // Only row 0 is re-registered as lastChecked when it is bound in a selected state.
            if (position == 0 && soalList[0].isSelected && itemView.rb_soal_multi.isChecked){
                lastChecked = itemView.rb_soal_multi
                lastCheckedPos = 0
            }

            // Only one answer stays checked: the previously checked row is cleared in the model
            // and rebound, wherever its view is now
            itemView.rb_soal_multi.setOnClickListener {
                val rb = it as RadioButton
                val pos = rb.tag as Int
                if (rb.isChecked) {
                    // For example, if row 2 is checked and the user checks row 5, soalList[2]
                    // becomes false, row 2 is rebound, and lastCheckedPos becomes 5.
                    lastChecked?.let { soalList[lastCheckedPos].isSelected = false; notifyItemChanged(lastCheckedPos) }
                    lastChecked = rb
                    lastCheckedPos = pos
                }else{
                    // After an uncheck, the next check has no previous row to clear.
                    lastChecked =null
                }
                soalList[pos].isSelected = rb.isChecked
                mGetChoiceSoal?.getChoice(position)

            }

        }
    }

}
