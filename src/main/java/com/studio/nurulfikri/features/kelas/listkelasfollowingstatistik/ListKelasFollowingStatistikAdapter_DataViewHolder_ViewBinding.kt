/*
 * Assigns the holder's four view fields by ID and clears them on unbind. Each lookup is optional,
 * so a missing ID yields null instead of an exception.
 */
package com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.studio.nurulfikri.R

// ButterKnife resolves the binding class by this exact name at runtime
class `ListKelasFollowingStatistikAdapter$DataViewHolder_ViewBinding` constructor(
    target: ListKelasFollowingStatistikAdapter.DataViewHolder,
    view: View
) : Unbinder {
  /**
   * Nullable so that unbind can drop the holder and detect a repeated call.
   */
  private var target: ListKelasFollowingStatistikAdapter.DataViewHolder? = target

  init {
    target.ivKelas = Utils.findOptionalViewAsType(view, R.id.iv_item_kelas_list, "field 'ivKelas'",
        ImageView::class.java)
    target.tvTitle = Utils.findOptionalViewAsType(view, R.id.tv_title_item_kelas_list, "field 'tvTitle'",
        TextView::class.java)
    target.tvMateri = Utils.findOptionalViewAsType(view, R.id.tv_count_materi_item_kelas_list,
        "field 'tvMateri'", TextView::class.java)
    target.tvBtnFollow = Utils.findOptionalViewAsType(view, R.id.tv_follow_kelas_item_kelas_list,
        "field 'tvBtnFollow'", TextView::class.java)
  }

  override fun unbind() {
    // A second unbind throws, because the first one has already set target to null.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    // Nulling the fields releases the holder's references to the row views.
    target.ivKelas = null
    target.tvTitle = null
    target.tvMateri = null
    target.tvBtnFollow = null
  }
}
