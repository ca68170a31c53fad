/*
 * Binds the four views of a followed-class grid cell to the views found by id under the source
 * view, and clears them on unbind. Each lookup is optional, so a missing id leaves its field null
 * and the holder skips it through safe calls.
 */
package com.studio.nurulfikri.features.dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.studio.nurulfikri.R

class `ListKelasFollowingDashboardAdapter$DataViewHolder_ViewBinding`
constructor(target: ListKelasFollowingDashboardAdapter.DataViewHolder, source: View) : Unbinder {

    // Non-null while bound; unbind sets it to null to record that the bindings are released.
    private var target: ListKelasFollowingDashboardAdapter.DataViewHolder? = null

    init {
        this.target = target

        target.ivKelas = Utils.findOptionalViewAsType(source, R.id.iv_item_grid, "field 'ivKelas'", ImageView::class.java)
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title_item_grid, "field 'tvTitle'", TextView::class.java)
        target.tvMateri = Utils.findOptionalViewAsType(source, R.id.tv_materi_item_grid, "field 'tvMateri'", TextView::class.java)
        target.pbKelas = Utils.findOptionalViewAsType(source, R.id.pb_item_progress, "field 'pbKelas'", ProgressBar::class.java)
    }

    override fun unbind() {
        // Calling unbind a second time throws, because the first call already cleared target.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        target.ivKelas = null
        target.tvTitle = null
        target.tvMateri = null
        target.pbKelas = null

        // Dropping the holder reference ends this binding.
        this.target = null
    }
}
