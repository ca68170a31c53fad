/*
 * Binds the five row views of a forum list item onto a ListForumAdapter.DataViewHolder when
 * constructed, and clears them again in unbind. The holder is kept in target between the two
 * calls. unbind may run only once, because the first call sets target to null.
 */
package com.studio.nurulfikri.features.forum.listforum

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.studio.nurulfikri.R
import de.hdodenhof.circleimageview.CircleImageView

// Name must match what ButterKnife looks up at runtime for ListForumAdapter.DataViewHolder
class `ListForumAdapter$DataViewHolder_ViewBinding`(
    target: ListForumAdapter.DataViewHolder,
    source: View
) : Unbinder {

    private var target: ListForumAdapter.DataViewHolder? = null

    init {
        this.target = target
        // Optional lookups: a layout without one of these ids leaves that field null.
        target.ivKelas = Utils.findOptionalViewAsType(source, R.id.iv_kelas, "field 'ivKelas'", CircleImageView::class.java)
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView::class.java)
        target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date_publish, "field 'tvDate'", TextView::class.java)
        target.tvReply = Utils.findOptionalViewAsType(source, R.id.tv_reply_jumlah, "field 'tvReply'", TextView::class.java)
        target.tvUser = Utils.findOptionalViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView::class.java)
    }

    override fun unbind() {
        // Nulling target before clearing makes the binding single-use. A second unbind finds
        // target null and throws instead of touching a released holder.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Setting the holder's fields to null drops its references to the row views.
        target.ivKelas = null
        target.tvTitle = null
        target.tvDate = null
        target.tvReply = null
        target.tvUser = null
    }
}
