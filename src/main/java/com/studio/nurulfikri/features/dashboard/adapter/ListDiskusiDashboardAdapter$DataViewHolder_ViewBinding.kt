/*
 * Binds the five views of a discussion row holder to the views found by id under the source view,
 * and nulls them again on unbind. Each lookup is optional, so a layout without one of these ids
 * leaves that field null instead of failing. The holder's onBind reaches every field through safe
 * calls, so a missing view is simply skipped.
 */
package com.studio.nurulfikri.features.dashboard.adapter

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.studio.nurulfikri.R
import de.hdodenhof.circleimageview.CircleImageView

class `ListDiskusiDashboardAdapter$DataViewHolder_ViewBinding`
constructor(target: ListDiskusiDashboardAdapter.DataViewHolder, source: View) : Unbinder {

    // Nullable so that unbind can record that the bindings are gone; non-null means the holder's
    // fields are still bound.
    private var target: ListDiskusiDashboardAdapter.DataViewHolder? = null

    init {
        this.target = target

        target.ivUser = Utils.findOptionalViewAsType(source, R.id.iv_user_diskusi, "field 'ivUser'", CircleImageView::class.java)
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title_diskusi, "field 'tvTitle'", TextView::class.java)
        target.tvUser = Utils.findOptionalViewAsType(source, R.id.tv_user_diskusi, "field 'tvUser'", TextView::class.java)
        target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date_diskusi, "field 'tvDate'", TextView::class.java)
        target.tvBalasan = Utils.findOptionalViewAsType(source, R.id.tv_count_response_diskusi, "field 'tvBalasan'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        target.ivUser = null
        target.tvTitle = null
        target.tvUser = null
        target.tvDate = null
        target.tvBalasan = null

        // Clearing the reference releases the holder and marks this binding as finished.
        this.target = null
    }
}
