/*
 * Wires the four views of a class-list row into the fields of its DataViewHolder when the binding
 * is constructed, finding each view by id in the row's root view. unbind() then sets those fields
 * back to null. The holder is kept only until unbind() runs, so a second call throws instead of
 * touching a released holder.
 */
package com.studio.nurulfikri.features.kelas.listkelasdurasibelajar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.studio.nurulfikri.R

class `ListKelasDurasiBelajarAdapter$DataViewHolder_ViewBinding` @UiThread constructor(
        target: ListKelasDurasiBelajarAdapter.DataViewHolder, source: View) : Unbinder {

    private var target: ListKelasDurasiBelajarAdapter.DataViewHolder? = target

    init {
        // These are optional lookups: if the layout lacks one of these ids, that field is left
        // null rather than the lookup throwing.
        this.target!!.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title_item_kelas_list, "field 'tvTitle'", TextView::class.java)
        this.target!!.tvMateri = Utils.findOptionalViewAsType(source, R.id.tv_count_materi_item_kelas_list, "field 'tvMateri'", TextView::class.java)
        this.target!!.tvDurasi = Utils.findOptionalViewAsType(source, R.id.tv_durasi_item_kelas, "field 'tvDurasi'", TextView::class.java)
        this.target!!.ivKelas = Utils.findOptionalViewAsType(source, R.id.iv_item_kelas_list, "field 'ivKelas'", ImageView::class.java)
    }

    @UiThread
    override fun unbind() {
        if (target == null) throw IllegalStateException("Bindings already cleared.")

        target!!.tvTitle = null
        target!!.tvMateri = null
        target!!.tvDurasi = null
        target!!.ivKelas = null

        target = null
    }
}
