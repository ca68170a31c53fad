/*
 * Shows other available classes as grid cells through BaseAdapter, reusing the item_kelas_grid
 * layout of the followed-classes list. Each holder binds its views with ButterKnife at creation.
 * onBind fills the title, lesson count and cover from a KelasDao, and sends cell taps to the
 * ClickListener. The continue-learning label and progress bar from the shared layout are passed to
 * invisible() on every bind, because this list has no progress data to show.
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
import com.studio.nurulfikri.data.model.KelasDao
import com.studio.nurulfikri.features.base.adapter.BaseAdapter
import com.studio.nurulfikri.features.base.adapter.BaseViewHolder
import com.studio.nurulfikri.features.base.adapter.OnRecyclerItemClickListener
import com.studio.nurulfikri.injection.ApplicationContext
import com.studio.nurulfikri.util.invisible
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import javax.inject.Inject

class ListKelasLainnyaDashboardAdapter @Inject constructor(@ApplicationContext ctx: Context) : BaseAdapter<KelasDao, ListKelasLainnyaDashboardAdapter.ClickListener, ListKelasLainnyaDashboardAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // Same layout as the followed-classes adapter, so cells in both lists share view ids and
        // look alike.
        return DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_kelas_grid, parent, false))
    }

    interface ClickListener : OnRecyclerItemClickListener<KelasDao>

    inner class DataViewHolder(itemView: View) : BaseViewHolder<KelasDao, ClickListener>(itemView) {
        /**
         * Assigned first in onBind; accessing it before any bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var selectedItem:KelasDao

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
        @BindView(R.id.tv_lanjutkan_belajar_item_grid)
        var tvLanjutkan : TextView? = null
        @JvmField
        @BindView(R.id.pb_item_progress)
        var pbUser : ProgressBar? = null

        init {
            // Must run before onBind; ButterKnife fills the fields from itemView through the
            // matching _ViewBinding class.
            ButterKnife.bind(this, itemView)
        }

        /**
         * Every bound view is set on each bind because holders are recycled; a missing cover
         * clears the image, so a recycled row does not keep an earlier one.
         */
        override fun onBind(item: KelasDao, listener: ClickListener?) {
            selectedItem = item
            tvTitle?.text = selectedItem.title
            // For example, pelajaran 8 gives "8 Materi".
            tvMateri?.text = "${selectedItem.pelajaran} Materi"
            // The label and progress bar belong to the shared grid layout and have no data in this
            // list, so each bind passes them to invisible().
            tvLanjutkan?.invisible()
            pbUser?.invisible()

            ivKelas?.loadImageFromUrlKelaskita(selectedItem.image?.coverMedium ?: "")
            // adapterPosition is read when the tap occurs, so it is the row's current position,
            // not the one it had at bind time.
            itemView.setOnClickListener {
                listener?.onItemClicked(item, adapterPosition, itemView)
            }
        }

    }
}
