/*
 * Binds each NilaiHistoryItemDao in datalist to one item_history_nilai_quiz row, numbering the
 * rows from one in list order.
 */
package com.studio.nurulfikri.features.historyquiz

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.NilaiHistoryItemDao
import kotlinx.android.synthetic.main.item_history_nilai_quiz.view.*

/**
 * One row per question of an attempt: the question, the answer given and its score.
 */
class HistoryNilaiQuizAdapter(private val datalist: MutableList<NilaiHistoryItemDao>) : RecyclerView.Adapter<HistoryNilaiQuizAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history_nilai_quiz, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(datalist[position], position)
    }

    override fun getItemCount() = datalist.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * apply returns itemView, so bindItems yields the bound view.
         */
        fun bindItems(item: NilaiHistoryItemDao, position: Int) = itemView.apply {
            // Adapter position 0 shows as "1.", so the numbers follow list order.
            tv_no_item_history_nilai_quiz.text = "${position + 1}."
            // The question comes as HTML; the paragraph's trailing line breaks are dropped.
            tv_soal_item_history_nilai_quiz.text = Html.fromHtml(item.soal.orEmpty()).trim()
            tv_jawaban_item_history_nilai_quiz.text = item.jawaban.orEmpty()
            // Only an explicit dinilai == false shows "Belum dinilai". A true or null flag shows
            // the score, and a null skor shows as 0.
            tv_skor_item_history_nilai_quiz.text = if (item.dinilai == false) "Belum dinilai" else "Skor: ${item.skor ?: 0}"
        }
    }
}
