/*
 * Binds the item views used by ListKelasRekomendasiDashboardAdapter into its DataViewHolder's
 * fields and clears them again on unbind. Each lookup is optional, so an id missing from the
 * inflated layout leaves its field null instead of failing; the quoted field text only labels
 * errors.
 */
package com.studio.nurulfikri.features.dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.studio.nurulfikri.R

class `ListKelasRekomendasiDashboardAdapter$DataViewHolder_ViewBinding`
constructor(target: ListKelasRekomendasiDashboardAdapter.DataViewHolder, source: View) : Unbinder {

    private var target: ListKelasRekomendasiDashboardAdapter.DataViewHolder? = null

    init {
        this.target = target

        target.ivKelas = Utils.findOptionalViewAsType(source, R.id.iv_item_grid, "field 'ivKelas'", ImageView::class.java)
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title_item_grid, "field 'tvTitle'", TextView::class.java)
        target.tvMateri = Utils.findOptionalViewAsType(source, R.id.tv_materi_item_grid, "field 'tvMateri'", TextView::class.java)
        target.tvLanjutkan = Utils.findOptionalViewAsType(source, R.id.tv_lanjutkan_belajar_item_grid, "field 'tvLanjutkan'", TextView::class.java)
        target.pbPersen = Utils.findOptionalViewAsType(source, R.id.pb_item_progress, "field 'pbPersen'", ProgressBar::class.java)
    }

    override fun unbind() {
        // A second unbind finds target null and throws, so unbind must be called at most once per
        // binding.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        target.ivKelas = null
        target.tvTitle = null
        target.tvMateri = null
        target.tvLanjutkan = null
        target.pbPersen = null

        // Dropping the reference lets the holder be collected and marks this binding as spent.
        this.target = null
    }
}
