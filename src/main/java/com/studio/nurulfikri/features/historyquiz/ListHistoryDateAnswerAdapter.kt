/*
 * Shows each ProgressHistoryAnswerQuizDao in the fixed list as one row with a formatted date, the
 * score as text and the score as a progress bar value. A caller registers a GetHistory listener
 * through getHistoryDate, and tapping a row passes that row's item to it. Taps before a listener
 * is registered do nothing.
 */
package com.studio.nurulfikri.features.historyquiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ProgressHistoryAnswerQuizDao
import com.studio.nurulfikri.util.formateDateFromstring
import kotlinx.android.synthetic.main.item_history_date.view.*

class ListHistoryDateAnswerAdapter(private val datalist : List<ProgressHistoryAnswerQuizDao>) : RecyclerView.Adapter<ListHistoryDateAnswerAdapter.ViewHolder>() {

    // Stays null until getHistoryDate is called. It is read at click time, so a listener set later
    // also covers rows that are already bound.
    private var mGetHistory: GetHistory? = null

    fun getHistoryDate(getHistory:GetHistory){
        mGetHistory = getHistory
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history_date, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(datalist[position])
    }

    override fun getItemCount() = datalist.size

    interface GetHistory{
        fun getHistory(attempt: ProgressHistoryAnswerQuizDao)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bindItems(item : ProgressHistoryAnswerQuizDao)= itemView.apply {
            tv_date_item_history_date.text = (item.pubDate as String).formateDateFromstring()
            tv_persen_item_history_date.text = item.skor.toString()
            // The same skor feeds both the label and the bar, so a score of 75 shows "75" and sets
            // the progress to 75.
            pb_item_progress_history.progress = item.skor as Int
            setOnClickListener {
                mGetHistory?.getHistory(item)
            }
        }
    }
}
