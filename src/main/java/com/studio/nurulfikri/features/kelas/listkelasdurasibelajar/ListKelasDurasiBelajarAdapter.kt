/*
 * Fills each row of a RecyclerView with one DurasiStatistikItemDao entry: title, lesson count,
 * duration and cover image. The holder binds its views with ButterKnife once, when it is created.
 * Each onBind call stores the item, writes the texts, loads the cover only when a URL is present,
 * and sets a click handler that passes the item, its position and the row view to the listener.
 */
package com.studio.nurulfikri.features.kelas.listkelasdurasibelajar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.DurasiStatistikItemDao
import com.studio.nurulfikri.features.base.adapter.BaseAdapter
import com.studio.nurulfikri.features.base.adapter.BaseViewHolder
import com.studio.nurulfikri.features.base.adapter.OnRecyclerItemClickListener
import com.studio.nurulfikri.injection.ApplicationContext
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita

import javax.inject.Inject

class ListKelasDurasiBelajarAdapter
@Inject
constructor(
        @ApplicationContext ctx: Context
) : BaseAdapter<DurasiStatistikItemDao, ListKelasDurasiBelajarAdapter.ClickListener, ListKelasDurasiBelajarAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // Inflating with attachToRoot false leaves it to the RecyclerView to add the row to its
        // parent.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_kelas_list_durasi, parent, false)
        return DataViewHolder(view)
    }

    // It is an inner class, so each holder keeps a reference to its adapter.
    inner class DataViewHolder(itemView: View) : BaseViewHolder<DurasiStatistikItemDao, ClickListener>(itemView) {

        // Views are bound as optional; the layout may not contain all of them
        @BindView(R.id.tv_title_item_kelas_list)
        @JvmField
        var tvTitle: TextView? = null

        @BindView(R.id.tv_count_materi_item_kelas_list)
        @JvmField
        var tvMateri: TextView? = null

        @BindView(R.id.tv_durasi_item_kelas)
        @JvmField
        var tvDurasi: TextView? = null

        @BindView(R.id.iv_item_kelas_list)
        @JvmField
        var ivKelas: ImageView? = null

        /**
         * It is reassigned on every bind, so a recycled holder always holds the item it currently
         * shows.
         */
        private lateinit var selectedItem: DurasiStatistikItemDao

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun onBind(item: DurasiStatistikItemDao, listener: ClickListener?) {

            selectedItem = item

            tvTitle?.text = selectedItem.kelas?.title

            tvMateri?.text = "${selectedItem.kelas?.pelajaran} Materi"

            tvDurasi?.text = selectedItem.durasi.toString()

            // The chain stops at the first null among kelas, image and coverMedium, and then no
            // image load starts for this row.
            selectedItem.kelas?.image?.coverMedium?.let {
                ivKelas?.loadImageFromUrlKelaskita(it)
            }

            // The handler is replaced on every bind. adapterPosition is read when the click
            // happens, not when the row is bound.
            itemView.setOnClickListener {
                listener?.onItemClicked(item, adapterPosition, itemView)
            }
        }
    }

    // It fixes the generic listener to this item type, so the fragment can pass an anonymous
    // object.
    interface ClickListener: OnRecyclerItemClickListener<DurasiStatistikItemDao>
}
