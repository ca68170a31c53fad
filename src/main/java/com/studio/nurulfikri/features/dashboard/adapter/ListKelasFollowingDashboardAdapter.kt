/*
 * Shows followed classes as grid cells through BaseAdapter. Each new holder inflates the shared
 * item_kelas_grid layout and binds its views with ButterKnife in init. onBind then writes one
 * KelasFollowingDao into the cell: class title, lesson count, progress percentage and cover image.
 * It also routes taps on the cell to the ClickListener with the item and its current adapter
 * position.
 */
package com.studio.nurulfikri.features.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.KelasFollowingDao
import com.studio.nurulfikri.features.base.adapter.BaseAdapter
import com.studio.nurulfikri.features.base.adapter.BaseViewHolder
import com.studio.nurulfikri.features.base.adapter.OnRecyclerItemClickListener
import com.studio.nurulfikri.injection.ApplicationContext
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import javax.inject.Inject

class ListKelasFollowingDashboardAdapter @Inject constructor(@ApplicationContext ctx: Context) : BaseAdapter<KelasFollowingDao, ListKelasFollowingDashboardAdapter.ClickListener, ListKelasFollowingDashboardAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // Same grid layout as ListKelasLainnyaDashboardAdapter, so both lists show cells with the
        // same ids.
        return DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_kelas_grid, parent, false))
    }

    interface ClickListener : OnRecyclerItemClickListener<KelasFollowingDao>

    inner class DataViewHolder(itemView: View) : BaseViewHolder<KelasFollowingDao, ClickListener>(itemView) {
        /**
         * Holds the last bound item; it is assigned before any view is filled, so reading it
         * before the first bind throws.
         */
        private lateinit var selectedItem:KelasFollowingDao

        @JvmField
        @BindView(R.id.iv_item_grid)
        var ivKelas: ImageView? = null
        @JvmField
        @BindView(R.id.tv_title_item_grid)
        var tvTitle : TextView? = null
        @JvmField
        @BindView(R.id.tv_materi_item_grid)
        var tvMateri : TextView? = null
        @JvmField
        @BindView(R.id.pb_item_progress)
        var pbKelas: ProgressBar? = null

        init {
            // Must finish before onBind, which relies on these fields being filled or left null.
            ButterKnife.bind(this, itemView)
        }

        override fun onBind(item: KelasFollowingDao, listener: ClickListener?) {
            selectedItem = item
            tvTitle?.text = selectedItem.kelas?.title
            // For example, pelajaran 12 gives "12 Materi". When kelas is null, the template prints
            // "null Materi".
            tvMateri?.text = "${selectedItem.kelas?.pelajaran} Materi"
            // A null persen becomes 0, giving an empty bar, so a recycled cell does not keep an
            // earlier item's progress.
            pbKelas?.progress = selectedItem.persen?:0
            // A missing cover clears the image, so a recycled row does not keep an earlier one.
            ivKelas?.loadImageFromUrlKelaskita(selectedItem.kelas?.image?.coverMedium ?: "")

            // The position is read at tap time through adapterPosition, while the item is the one
            // captured at this bind.
            itemView.setOnClickListener {
                listener?.onItemClicked(item, adapterPosition, itemView)
            }
        }

    }
}
