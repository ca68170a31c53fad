/*
 * Binds a list of UserDao records to rows of the user item layout for a RecyclerView. The shared
 * BaseAdapter holds the items and hands each one, with the click listener, to a holder's onBind.
 * Each DataViewHolder has its views bound by ButterKnife when created. On every bind it shows the
 * display name, loads the avatar and sets a row click that reports the item, its position and the
 * row view.
 */
package com.studio.nurulfikri.features.search.user

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.adapter.BaseAdapter
import com.studio.nurulfikri.features.base.adapter.BaseViewHolder
import com.studio.nurulfikri.features.base.adapter.OnRecyclerItemClickListener
import com.studio.nurulfikri.injection.ApplicationContext
import com.studio.nurulfikri.util.loadImageFromUrl
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class ListUserAdapter @Inject constructor(@ApplicationContext ctx: Context) : BaseAdapter<UserDao,
        ListUserAdapter.ClickListener, ListUserAdapter.DataViewHolder>() {

    /**
     * Named base class and function for listener
     */
    interface ClickListener : OnRecyclerItemClickListener<UserDao>

    /**
     * Tells the BaseAdapter that we'd like to inflate a particular layout with a particular ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        return DataViewHolder(LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_user, parent, false))
    }

    /**
     * ViewHolder class.
     */
    inner class DataViewHolder(itemView: View) : BaseViewHolder<UserDao, ClickListener>(itemView) {


        /**
         * Nullable and filled by ButterKnife in init; if the layout lacks this view id the field
         * stays null and onBind skips it.
         */
        @BindView(R.id.tv_display_name_item) @JvmField
        internal var tvName: TextView? = null
        @BindView(R.id.iv_user_item_user) @JvmField
        internal var ivUser: CircleImageView? = null


        private lateinit var selectedItem: UserDao

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun onBind(item: UserDao, listener: ClickListener?) {
            selectedItem = item

            tvName?.text = item.displayName
            // A null avatar clears the image, so a recycled row does not keep the last user's one.
            ivUser?.let { loadImageFromUrl(it, selectedItem.avatar ?: "") }

            // Setting the listener on every bind replaces the one left from the row's previous
            // item, and adapterPosition is read when the click happens, not when the row is bound.
            itemView.setOnClickListener { listener?.onItemClicked(item, adapterPosition, itemView) }


        }
    }
}
