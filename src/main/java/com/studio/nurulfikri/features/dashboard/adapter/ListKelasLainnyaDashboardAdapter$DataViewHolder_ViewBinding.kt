/*
 * Binds the five views of a class grid cell to the views found by id under the source view, and
 * clears them on unbind. Lookups are optional, so a missing id leaves that field null. The label
 * and progress bar are bound here even though the holder only hides them.
 */
package com.studio.nurulfikri.features.dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.studio.nurulfikri.R

class `ListKelasLainnyaDashboardAdapter$DataViewHolder_ViewBinding`
constructor(target: ListKelasLainnyaDashboardAdapter.DataViewHolder, source: View) : Unbinder {

    // Set in init and cleared by unbind; null means the fields have already been released.
    private var target: ListKelasLainnyaDashboardAdapter.DataViewHolder? = null

    init {
        this.target = target

        target.ivKelas = Utils.findOptionalViewAsType(source, R.id.iv_item_grid, "field 'ivKelas'", ImageView::class.java)
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title_item_grid, "field 'tvTitle'", TextView::class.java)
        target.tvMateri = Utils.findOptionalViewAsType(source, R.id.tv_materi_item_grid, "field 'tvMateri'", TextView::class.java)
        target.tvLanjutkan = Utils.findOptionalViewAsType(source, R.id.tv_lanjutkan_belajar_item_grid, "field 'tvLanjutkan'", TextView::class.java)
        target.pbUser = Utils.findOptionalViewAsType(source, R.id.pb_item_progress, "field 'pbUser'", ProgressBar::class.java)
    }

    override fun unbind() {
        // Calling unbind again after a successful unbind throws, because target is already null.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        target.ivKelas = null
        target.tvTitle = null
        target.tvMateri = null
        target.tvLanjutkan = null
        target.pbUser = null

        // Clearing the reference marks the binding as finished and lets the holder go.
        this.target = null
    }
}
