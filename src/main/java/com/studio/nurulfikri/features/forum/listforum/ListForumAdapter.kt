/*
 * Shows ForumDao items as rows built from the item_forum layout. Each holder binds its views with
 * ButterKnife when it is created. onBind then fills in the title, author, reply count and
 * formatted date, loads the author's avatar into a circular image, and passes row taps to the
 * ClickListener with the item and its position.
 */
package com.studio.nurulfikri.features.forum.listforum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.features.base.adapter.BaseAdapter
import com.studio.nurulfikri.features.base.adapter.BaseViewHolder
import com.studio.nurulfikri.features.base.adapter.OnRecyclerItemClickListener
import com.studio.nurulfikri.injection.ApplicationContext
import com.studio.nurulfikri.util.formateDateFromstring
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class ListForumAdapter @Inject constructor(@ApplicationContext ctx: Context) : BaseAdapter<ForumDao, ListForumAdapter.ClickListener, ListForumAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        return DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_forum, parent, false))
    }

    /**
     * Adds no members, so the adapter's listener type is fixed to forum items.
     */
    interface ClickListener : OnRecyclerItemClickListener<ForumDao>

    inner class DataViewHolder(itemView: View) : BaseViewHolder<ForumDao, ClickListener>(itemView) {
        @BindView(R.id.iv_kelas)
        @JvmField
        var ivKelas: CircleImageView? = null

        @BindView(R.id.tv_title)
        @JvmField
        var tvTitle: TextView? = null

        @BindView(R.id.tv_date_publish)
        @JvmField
        var tvDate: TextView? = null

        @BindView(R.id.tv_reply_jumlah)
        @JvmField
        var tvReply: TextView? = null

        @BindView(R.id.tv_user)
        @JvmField
        var tvUser: TextView? = null
        private lateinit var selectedItem: ForumDao

        init {
            ButterKnife.bind(this, itemView)

        }

        override fun onBind(item: ForumDao, listener: ClickListener?) {
            this.selectedItem = item
            tvTitle?.setText(item.title)
            tvUser?.setText(item.user?.displayName)
            // The count and suffix are joined as text, so 3 becomes "3 Balasan" and zero still
            // shows "0 Balasan".
            tvReply?.setText(item.commentCount.toString() + " Balasan")
            // A null pubDate makes let return null, so the date field is cleared instead of
            // formatted.
            tvDate?.setText(item.pubDate?.let { formateDateFromstring(it) })

            // Without an avatar URL the blank url clears the image, so a recycled holder does not
            // keep showing the previous item's avatar.
            item.user?.image?.avatarMedium.orEmpty().let {
                ivKelas?.apply {
                    loadImageFromUrlCircleKelaskita(this, it)
                }
            }
            // The click listener is set again on every bind so a recycled holder reports its
            // current item. adapterPosition is read when the tap happens.
            itemView.setOnClickListener { listener?.onItemClicked(item, adapterPosition, itemView) }
        }

    }
}
