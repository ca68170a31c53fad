/*
 * Binds and unbinds the view holder's four view fields. Construction looks up each view by id in
 * the row view and assigns it to the matching field, and unbind clears those fields again. Unbind
 * may run only once: it drops the holder reference first, so a second call throws.
 */
package com.studio.nurulfikri.features.progresspeserta

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.studio.nurulfikri.R

import de.hdodenhof.circleimageview.CircleImageView

class `ListProgressPesertaAdapter$DataViewHolder_ViewBinding`(private var target: ListProgressPesertaAdapter.DataViewHolder?, view: View) : Unbinder {
    init {
        // target must be non-null at construction; each use asserts it, as a var allows no smart cast.
        target!!.ivUser = Utils.findOptionalViewAsType(view, R.id.iv_user_item_progress_big, "field 'ivUser'", CircleImageView::class.java)
        target!!.tvName = Utils.findOptionalViewAsType(view, R.id.tv_name_item_progress_big, "field 'tvName'", TextView::class.java)
        target!!.tvPersen = Utils.findOptionalViewAsType(view, R.id.tv_persen_item_progress_big, "field 'tvPersen'", TextView::class.java)
        target!!.pbPersen = Utils.findOptionalViewAsType(view, R.id.pb_item_progress_big, "field 'pbPersen'", ProgressBar::class.java)
    }

    override fun unbind() {
        // The local val shadows the property, so the clears below work on a non-null value after
        // the property itself is set to null.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.ivUser = null
        target.tvName = null
        target.tvPersen = null
        target.pbPersen = null
    }
}
