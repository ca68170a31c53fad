/*
 * Connects the four view fields of a ListKelasFollowingAdapter.DataViewHolder to views found by id
 * in its row. The constructor fills the fields, and unbind sets them back to null. unbind may run
 * only once.
 */
package com.studio.nurulfikri.features.kelas.listfollowingkelas

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.studio.nurulfikri.R

class `ListKelasFollowingAdapter$DataViewHolder_ViewBinding`(
  target: ListKelasFollowingAdapter.DataViewHolder,
  view: View
) : Unbinder {
  private var target: ListKelasFollowingAdapter.DataViewHolder? = target

  init {
    this.target = target

    // The optional lookup gives null instead of failing when the id is absent, which is why the
    // holder's fields are nullable.
    target.ivKelas = Utils.findOptionalViewAsType(view, R.id.iv_item_grid, "field 'ivKelas'", ImageView::class.java)
    target.tvTitle = Utils.findOptionalViewAsType(view, R.id.tv_title_item_grid, "field 'tvTitle'", TextView::class.java)
    target.tvMateri = Utils.findOptionalViewAsType(view, R.id.tv_materi_item_grid, "field 'tvMateri'", TextView::class.java)
    target.pbKelas = Utils.findOptionalViewAsType(view, R.id.pb_item_progress, "field 'pbKelas'", ProgressBar::class.java)
  }

  override fun unbind() {
    // A second unbind finds target already null and throws.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

    this.target = null

    target.ivKelas = null
    target.tvTitle = null
    target.tvMateri = null
    target.pbKelas = null
  }
}
