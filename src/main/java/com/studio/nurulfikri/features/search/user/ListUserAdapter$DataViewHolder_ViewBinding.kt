/*
 * Binds the name text and the circular avatar of a user-search row to the fields of its
 * DataViewHolder; unbind() sets both fields to null and drops the holder.
 */
package com.studio.nurulfikri.features.search.user

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.studio.nurulfikri.R
import de.hdodenhof.circleimageview.CircleImageView

class `ListUserAdapter$DataViewHolder_ViewBinding`
constructor(target: ListUserAdapter.DataViewHolder, source: View) : Unbinder {

    private var target: ListUserAdapter.DataViewHolder? = null

    init {
        this.target = target

        target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_display_name_item, "field 'tvName'", TextView::class.java)
        target.ivUser = Utils.findOptionalViewAsType(source, R.id.iv_user_item_user, "field 'ivUser'", CircleImageView::class.java)
    }

    override fun unbind() {
        // Reading the field once gives the rest of unbind() a non-null local; a repeated call
        // throws because the field is already null.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        target.tvName = null
        target.ivUser = null

        this.target = null
    }
}
