/*
 * Shows a list of KelasDao rows in a RecyclerView. onCreateViewHolder inflates one item_kelas_list
 * row for each view holder. Each DataViewHolder looks up its three views with ButterKnife when it
 * is built. onBind then fills them with the title, the pelajaran count followed by " Materi", and
 * a cover image. A click anywhere on the row goes to the ClickListener passed to onBind, with the
 * item, the row's adapter position and the row view. BaseAdapter holds the item list and calls
 * onBind for each row.
 */
package com.studio.nurulfikri.features.kelas.listkelas

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.KelasDao
import com.studio.nurulfikri.features.base.adapter.BaseAdapter
import com.studio.nurulfikri.features.base.adapter.BaseViewHolder
import com.studio.nurulfikri.features.base.adapter.OnRecyclerItemClickListener
import com.studio.nurulfikri.injection.ApplicationContext
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import javax.inject.Inject

class ListKelasAdapter @Inject constructor(@ApplicationContext ctx: Context
) : BaseAdapter<KelasDao, ListKelasAdapter.ClickListener, ListKelasAdapter.DataViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return DataViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_kelas_list, parent,
                false
            )
        )
    }

    interface ClickListener : OnRecyclerItemClickListener<KelasDao>

    inner class DataViewHolder(itemView: View) :
        BaseViewHolder<KelasDao, ClickListener>(itemView) {

        /**
         * The three view fields are nullable because the binding looks them up as optional views,
         * so a missing id leaves them null and every use goes through ?.
         */
        @JvmField
        @BindView(R.id.iv_item_kelas_list)
        var ivKelas: ImageView? = null

        @JvmField
        @BindView(R.id.tv_title_item_kelas_list)
        var tvTitle: TextView? = null

        @JvmField
        @BindView(R.id.tv_count_materi_item_kelas_list)
        var tvMateri: TextView? = null

        private lateinit var selectedItem: KelasDao

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun onBind(item: KelasDao, listener: ClickListener?) {
            selectedItem = item
            tvTitle?.text = item.title
            // For example, pelajaran 12 shows "12 Materi".
            tvMateri?.text = selectedItem.pelajaran.toString()+" Materi"
            // With no image or cover URL the blank url clears what the previous item loaded into it.
            ivKelas?.let { loadImageFromUrlKelaskita(it, selectedItem.image?.coverMedium ?: "") }
            // The listener is set again on every bind so a recycled row never reports the item it
            // showed before, and adapterPosition is read when the click happens, not when the row
            // is bound.
            itemView.setOnClickListener { listener?.onItemClicked(item, adapterPosition, itemView) }
        }
    }

}
