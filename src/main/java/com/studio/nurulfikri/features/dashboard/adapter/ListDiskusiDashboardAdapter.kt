/*
 * Shows forum discussion items as dashboard list rows through BaseAdapter. onCreateViewHolder
 * inflates one row layout per new holder. The holder's init uses ButterKnife, which fills the view
 * fields through the matching _ViewBinding class. For each position, onBind copies title, author,
 * date, reply count and avatar from a ForumDao into those views and sends row taps to the
 * ClickListener. Fields must be bound before onBind runs, and every nullable value is written on
 * every bind so that recycled rows show only the current item.
 */
package com.studio.nurulfikri.features.dashboard.adapter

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
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class ListDiskusiDashboardAdapter @Inject constructor(@ApplicationContext ctx: Context) : BaseAdapter<ForumDao, ListDiskusiDashboardAdapter.ClickListener, ListDiskusiDashboardAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the row its layout params.
        return DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_forum_list_dashboard, parent, false))
    }

    /**
     * Fixes the item type of OnRecyclerItemClickListener to ForumDao, so a screen gets the tapped
     * ForumDao, its position and the row view.
     */
    interface ClickListener : OnRecyclerItemClickListener<ForumDao>

    inner class DataViewHolder(itemView: View) : BaseViewHolder<ForumDao, ClickListener>(itemView) {
        /**
         * Set at the start of each onBind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var selectedItem:ForumDao

        @JvmField
        @BindView(R.id.iv_user_diskusi)
        var ivUser: CircleImageView? = null
        @JvmField
        @BindView(R.id.tv_title_diskusi)
        var tvTitle : TextView? = null
        @JvmField
        @BindView(R.id.tv_user_diskusi)
        var tvUser : TextView? = null
        @JvmField
        @BindView(R.id.tv_date_diskusi)
        var tvDate : TextView? = null
        @JvmField
        @BindView(R.id.tv_count_response_diskusi)
        var tvBalasan: TextView? = null

        init {
            // Runs once per holder and before any onBind, since the view fields start as null.
            ButterKnife.bind(this, itemView)
        }

        /**
         * The holder is reused across rows, so every field is set on each bind; a missing avatar
         * clears the image, so a recycled row does not keep the previous row's image.
         */
        override fun onBind(item: ForumDao, listener: ClickListener?) {
            selectedItem = item
            tvTitle?.text = selectedItem.title
            // A null user writes null, which TextView shows as empty text, so the previous row's
            // name is not kept.
            tvUser?.text = selectedItem.user?.displayName
            tvDate?.text = selectedItem.pubDate?.formateDateFromstring()
            // For example, a commentCount of 3 is shown as "3 Balasan".
            tvBalasan?.text = "${selectedItem.commentCount} Balasan"

            ivUser?.loadImageFromUrlKelaskita(selectedItem.user?.image?.avatar ?: "")
            // The listener is replaced on each bind. adapterPosition is read when the tap happens,
            // so it reflects the row's current position even if items moved after binding.
            itemView.setOnClickListener {
                listener?.onItemClicked(item, adapterPosition, itemView)
            }
        }

    }
}
