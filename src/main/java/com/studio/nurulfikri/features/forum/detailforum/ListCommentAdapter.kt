/*
 * Feeds a RecyclerView with CommentDao rows. onCreateViewHolder inflates item_comment_forum, each
 * DataViewHolder binds its views with ButterKnife once, and onBind fills the text, date and avatar
 * for the current comment. The screen registers reply, edit and delete callbacks through three
 * setter methods, and the click handlers read those nullable fields at click time. The stored user
 * from PreferencesHelper decides, row by row, whether the edit and delete controls show.
 */
package com.studio.nurulfikri.features.forum.detailforum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.ButterKnife
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.CommentDao
import com.studio.nurulfikri.features.base.adapter.BaseAdapter
import com.studio.nurulfikri.features.base.adapter.BaseViewHolder
import com.studio.nurulfikri.features.base.adapter.OnRecyclerItemClickListener
import com.studio.nurulfikri.injection.ApplicationContext
import com.studio.nurulfikri.util.formateDateFromstring
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import com.studio.nurulfikri.util.visible
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

/**
 * Comments of one forum thread. Edit and delete show only on the signed-in user's own comments;
 * reply, edit and delete are handed to the listeners the screen registers.
 */
class ListCommentAdapter @Inject constructor(
        @ApplicationContext ctx: Context,
        private val preferencesHelper: PreferencesHelper
) : BaseAdapter<CommentDao, ListCommentAdapter.ClickListener, ListCommentAdapter.DataViewHolder>() {

    /**
     * Each slot holds at most one listener; until one is registered, tapping the matching control
     * does nothing.
     */
    private var editListener: EditCommentL? = null
    private var replyListener: ReplyCommentL? = null
    private var deleteListener: DeleteCommentL? = null

    interface ClickListener : OnRecyclerItemClickListener<CommentDao>

    interface EditCommentL {
        fun editComment(comment: CommentDao)
    }

    interface ReplyCommentL {
        fun replyComment(comment: CommentDao)
    }

    interface DeleteCommentL {
        fun deleteComment(comment: CommentDao)
    }

    /**
     * Registering again replaces the previous listener, and rows already bound pick up the new one
     * because their handlers read the field when tapped.
     */
    fun editComment(l: EditCommentL) {
        editListener = l
    }

    fun replyComment(l: ReplyCommentL) {
        replyListener = l
    }

    fun deleteComment(l: DeleteCommentL) {
        deleteListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        return DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comment_forum, parent, false))
    }

    inner class DataViewHolder(itemView: View) : BaseViewHolder<CommentDao, ClickListener>(itemView) {

        @BindView(R.id.iv_user_item_comment_forum)
        @JvmField
        var ivUser: CircleImageView? = null

        @BindView(R.id.tv_title_item_comment_forum)
        @JvmField
        var tvTitle: TextView? = null

        @BindView(R.id.tv_created_item_comment_forum)
        @JvmField
        var tvDate: TextView? = null

        @BindView(R.id.tv_sender_item_comment_forum)
        @JvmField
        var tvUser: TextView? = null

        @BindView(R.id.tv_balas_comment_forum)
        @JvmField
        var tvBalas: TextView? = null

        @BindView(R.id.tv_edit_comment_forum)
        @JvmField
        var tvEdit: TextView? = null

        @BindView(R.id.tv_delete_comment_forum)
        @JvmField
        var tvDelete: TextView? = null

        @BindView(R.id.group_edit_delete_comment)
        @JvmField
        var groupDelete: Group? = null

        private lateinit var selectedItem: CommentDao

        init {
            // Views are bound once per holder, and later items reuse them through onBind.
            ButterKnife.bind(this, itemView)
        }

        /**
         * This runs on every reuse of a recycled row, so every view is set here, null cases
         * included, so no data from the previous comment stays on screen.
         */
        override fun onBind(item: CommentDao, listener: ClickListener?) {
            selectedItem = item
            tvTitle?.text = item.text
            tvUser?.text = item.user?.displayName
            tvDate?.text = item.pubDate?.formateDateFromstring()
            // A missing user, image or avatar becomes an empty string, so the image loader is
            // still called for every row.
            item.user?.image?.avatar.orEmpty().let { avatar -> ivUser?.loadImageFromUrlCircleKelaskita(avatar) }

            // Only the author may edit or delete a comment.
            val me = preferencesHelper.getUser()?.username
            // For example, with stored user u1, a comment by u1 shows the group, while a comment
            // by u2, a comment with no user, or no stored user at all hides it.
            if (me != null && item.user?.username == me) {
                groupDelete?.visible()
            } else {
                groupDelete?.gone()
            }

            // Handlers are reset on each bind with the current item captured, so a recycled row
            // acts on its new comment, not the old one.
            tvBalas?.setOnClickListener { replyListener?.replyComment(item) }
            tvEdit?.setOnClickListener { editListener?.editComment(item) }
            tvDelete?.setOnClickListener { deleteListener?.deleteComment(item) }
        }
    }
}
