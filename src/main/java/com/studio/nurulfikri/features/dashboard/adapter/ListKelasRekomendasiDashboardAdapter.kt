/*
 * Binds a list of KelasDao classes into grid cards for the dashboard recommendation list.
 * onCreateViewHolder inflates item_kelas_grid into a DataViewHolder, and onBind fills its
 * ButterKnife-bound views with the title, material count and cover. The continue-learning label
 * and progress bar are hidden on every card. Taps go to the optional ClickListener with the item,
 * its current position and the card view.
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

class ListKelasRekomendasiDashboardAdapter @Inject
constructor(@ApplicationContext ctx: Context) : BaseAdapter<KelasDao, ListKelasRekomendasiDashboardAdapter.ClickListener, ListKelasRekomendasiDashboardAdapter.DataViewHolder>() {

    interface ClickListener : OnRecyclerItemClickListener<KelasDao>

    // attachToRoot is false because RecyclerView attaches the returned view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_kelas_grid, parent, false)
        return DataViewHolder(v)
    }

    inner class DataViewHolder(itemView: View) : BaseViewHolder<KelasDao, ClickListener>(itemView) {

        @BindView(R.id.iv_item_grid)
        @JvmField
        var ivKelas: ImageView? = null

        @BindView(R.id.tv_title_item_grid)
        @JvmField
        var tvTitle: TextView? = null

        @BindView(R.id.tv_materi_item_grid)
        @JvmField
        var tvMateri: TextView? = null

        @BindView(R.id.tv_lanjutkan_belajar_item_grid)
        @JvmField
        var tvLanjutkan: TextView? = null

        @BindView(R.id.pb_item_progress)
        @JvmField
        var pbPersen: ProgressBar? = null

        private lateinit var selectedItem: KelasDao

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun onBind(item: KelasDao, listener: ClickListener?) {
            this.selectedItem = item

            tvTitle?.text = item.title
            // Reads from selectedItem, which was just set to item; a pelajaran of 12 shows "12
            // Materi".
            tvMateri?.text = "${selectedItem.pelajaran} Materi"
            tvLanjutkan?.invisible()
            pbPersen?.invisible()

            // A class without a medium cover clears the image, so a recycled view does not keep
            // the previous class's cover.
            ivKelas?.loadImageFromUrlKelaskita(selectedItem.image?.coverMedium ?: "")

            // The listener is captured on each bind, so with no listener a tap does nothing;
            // adapterPosition is read at tap time, not at bind time.
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener?.onItemClicked(item , adapterPosition , itemView)
                }
            })
        }
    }
}
