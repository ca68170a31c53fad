/*
 * Connects the three view fields of a DataViewHolder to the views inside a row, and later
 * disconnects them. The constructor looks up each id under source and assigns the result, leaving
 * a field null when that id is absent. unbind sets all three fields to null and drops target.
 */
package com.studio.nurulfikri.features.kelas.listkelas

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.studio.nurulfikri.R

class `ListKelasAdapter$DataViewHolder_ViewBinding` @UiThread constructor(
        target: ListKelasAdapter.DataViewHolder, source: View) : Unbinder {

  private var target: ListKelasAdapter.DataViewHolder? = target

  init {
        this.target!!.ivKelas = Utils.findOptionalViewAsType(source, R.id.iv_item_kelas_list, "field 'ivKelas'", ImageView::class.java)
        this.target!!.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title_item_kelas_list, "field 'tvTitle'", TextView::class.java)
        this.target!!.tvMateri = Utils.findOptionalViewAsType(source, R.id.tv_count_materi_item_kelas_list, "field 'tvMateri'", TextView::class.java)
    }

    @UiThread
    override fun unbind() {
        // target is null only after an earlier unbind, so calling unbind twice throws here.
        if (target == null) throw IllegalStateException("Bindings already cleared.")

        target!!.ivKelas = null
        target!!.tvTitle = null
        target!!.tvMateri = null

        target = null
  }
}
