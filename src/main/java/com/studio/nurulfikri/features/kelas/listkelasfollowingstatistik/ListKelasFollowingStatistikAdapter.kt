/*
 * Shows each followed class as an item_kelas_list row. onCreateViewHolder inflates the row and
 * wraps it in a DataViewHolder, whose init binds its four views through ButterKnife. onBind then
 * fills the title, lesson count, button text and cover image from the item and routes row clicks
 * to the listener.
 */
package com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

class ListKelasFollowingStatistikAdapter @Inject constructor(@ApplicationContext ctx: Context) : BaseAdapter<KelasFollowingDao, ListKelasFollowingStatistikAdapter.ClickListener, ListKelasFollowingStatistikAdapter.DataViewHolder>(){

    interface ClickListener : OnRecyclerItemClickListener<KelasFollowingDao>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder{
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; the parent only
         * supplies layout params.
         */
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_kelas_list, parent, false)
        return DataViewHolder(itemView)
    }

    inner class DataViewHolder(itemView: View) : BaseViewHolder<KelasFollowingDao, ClickListener>(itemView){
        /**
         * Set by onBind before it is read; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var selectedItem: KelasFollowingDao

        @BindView(R.id.iv_item_kelas_list)
        @JvmField var ivKelas: ImageView? = null
        @BindView(R.id.tv_title_item_kelas_list)
        @JvmField var tvTitle: TextView? = null
        @BindView(R.id.tv_count_materi_item_kelas_list)
        @JvmField var tvMateri: TextView? = null
        @BindView(R.id.tv_follow_kelas_item_kelas_list)
        @JvmField var tvBtnFollow: TextView? = null

        init {
            // Binding in init fills the fields before any onBind; a missing ID leaves a field
            // null, and the ?. calls then skip that view.
            ButterKnife.bind(this, itemView)
        }

        override fun onBind(item: KelasFollowingDao, listener: ClickListener?) {
            selectedItem = item

            tvTitle?.text = selectedItem.kelas?.title
            // A null kelas or pelajaran prints as "null Materi"; pelajaran 12 gives "12 Materi".
            tvMateri?.text = "${selectedItem.kelas?.pelajaran} Materi"
            tvBtnFollow?.text = "Lanjutkan Belajar"
            // The image is loaded only when a cover URL exists; otherwise the image view is left
            // untouched.
            selectedItem.kelas?.image?.coverMedium?.let { ivKelas?.loadImageFromUrlKelaskita(it) }

            // adapterPosition is read when the click happens, not when the row is bound.
            itemView.setOnClickListener { listener?.onItemClicked(item, adapterPosition, itemView) }
        }

    }
}
