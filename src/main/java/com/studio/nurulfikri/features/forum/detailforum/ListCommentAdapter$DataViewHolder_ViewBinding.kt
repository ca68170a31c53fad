/*
 * Binds the views of one comment row to the fields of ListCommentAdapter.DataViewHolder and clears
 * them again. The constructor looks up each view by id with findOptionalViewAsType, so a layout
 * missing an id leaves that field null instead of failing. unbind nulls every bound field and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.studio.nurulfikri.features.forum.detailforum

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import butterknife.Unbinder
import butterknife.internal.Utils
import com.studio.nurulfikri.R
import de.hdodenhof.circleimageview.CircleImageView

// Name must match what ButterKnife looks up at runtime for ListCommentAdapter.DataViewHolder
class `ListCommentAdapter$DataViewHolder_ViewBinding`(
    target: ListCommentAdapter.DataViewHolder,
    view: View
) : Unbinder {
    /**
     * Set in init and held only until unbind. Null marks the binding as already cleared.
     */
    private var target: ListCommentAdapter.DataViewHolder? = null

    init {
        this.target = target
        // The quoted string names the field in ButterKnife's error message if the view found under
        // that id has the wrong type.
        target.ivUser =
            Utils.findOptionalViewAsType(view, R.id.iv_user_item_comment_forum, "field 'ivUser'", CircleImageView::class.java)
        target.tvTitle =
            Utils.findOptionalViewAsType(view, R.id.tv_title_item_comment_forum, "field 'tvTitle'", TextView::class.java)
        target.tvDate =
            Utils.findOptionalViewAsType(view, R.id.tv_created_item_comment_forum, "field 'tvDate'", TextView::class.java)
        target.tvUser =
            Utils.findOptionalViewAsType(view, R.id.tv_sender_item_comment_forum, "field 'tvUser'", TextView::class.java)
        target.tvBalas =
            Utils.findOptionalViewAsType(view, R.id.tv_balas_comment_forum, "field 'tvBalas'", TextView::class.java)
        target.tvEdit =
            Utils.findOptionalViewAsType(view, R.id.tv_edit_comment_forum, "field 'tvEdit'", TextView::class.java)
        target.tvDelete =
            Utils.findOptionalViewAsType(view, R.id.tv_delete_comment_forum, "field 'tvDelete'", TextView::class.java)
        target.groupDelete =
            Utils.findOptionalViewAsType(view, R.id.group_edit_delete_comment, "field 'groupDelete'", Group::class.java)
    }

    override fun unbind() {
        val target: ListCommentAdapter.DataViewHolder = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.ivUser = null
        target.tvTitle = null
        target.tvDate = null
        target.tvUser = null
        target.tvBalas = null
        target.tvEdit = null
        target.tvDelete = null
        target.groupDelete = null
    }
}
