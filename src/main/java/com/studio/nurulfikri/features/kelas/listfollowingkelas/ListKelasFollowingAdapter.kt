/*
 * Turns a list of KelasFollowingDao into rows for a RecyclerView. onCreateViewHolder inflates
 * item_kelas_following for each new row. DataViewHolder looks up its views through ButterKnife
 * when it is built, and onBind fills them and sets the tap handler. Taps reach the ClickListener
 * as the item, its current position and the row view.
 */
package com.studio.nurulfikri.features.kelas.listfollowingkelas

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

/**
 * Binds KelasFollowingDao rows showing title, materi count, progress and cover image; ctx is
 * injected but not used.
 */
class ListKelasFollowingAdapter @Inject constructor(@param:ApplicationContext ctx: Context)
    : BaseAdapter<KelasFollowingDao, ListKelasFollowingAdapter.ClickListener,
        ListKelasFollowingAdapter.DataViewHolder>() {

    /**
     * attachToRoot is false so the parent's layout params apply while RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_kelas_following, parent, false)
        return DataViewHolder(view)
    }


    inner class DataViewHolder(itemView : View) : BaseViewHolder<KelasFollowingDao,
            ClickListener>(itemView){

        @BindView(R.id.iv_item_grid)
        @JvmField
        var ivKelas : ImageView? = null

        @BindView(R.id.tv_title_item_grid)
        @JvmField
        var tvTitle : TextView? = null

        @BindView(R.id.tv_materi_item_grid)
        @JvmField
        var tvMateri : TextView? = null

        @BindView(R.id.pb_item_progress)
        @JvmField
        var pbKelas : ProgressBar? = null

        /**
         * Overwritten on every onBind, so a recycled holder always refers to its latest item.
         */
        private lateinit var selectedItem : KelasFollowingDao

        init {
            // Fills the nullable view fields once per holder; any view the layout lacks stays
            // null, and the ?. calls in onBind then skip it.
            ButterKnife.bind(this,itemView)
        }

        override fun onBind(item: KelasFollowingDao, listener: ClickListener?) {
            selectedItem = item
            tvTitle?.text = selectedItem.kelas?.title
            // For example, pelajaran 12 gives the label "12 Materi".
            tvMateri?.text = "${selectedItem.kelas?.pelajaran} Materi"
            // A null persen shows an empty progress bar.
            pbKelas?.progress = selectedItem.persen ?: 0

            // The cover is only loaded when both image and coverMedium are non-null.
            selectedItem.kelas?.image?.let {
                it.coverMedium?.let { cover -> ivKelas?.loadImageFromUrlKelaskita(cover) }
            }

            // The handler is replaced on each bind, and adapterPosition is read at tap time, so it
            // reflects where the row is when tapped.
            itemView.setOnClickListener {
                listener?.onItemClicked(item,adapterPosition,itemView)
            }

        }
    }

    interface ClickListener : OnRecyclerItemClickListener<KelasFollowingDao>

}
