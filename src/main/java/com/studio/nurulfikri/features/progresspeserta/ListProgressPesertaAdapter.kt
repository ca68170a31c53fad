/*
 * Displays each participant's progress as one list row. The adapter inflates the row layout into a
 * view holder, and ButterKnife fills the holder's view fields when the holder is constructed. Each
 * bind shows the participant's display name, the percentage as text and as progress-bar progress,
 * and a circular avatar. It then sets a row click that passes the item and its adapter position to
 * the optional listener.
 */
package com.studio.nurulfikri.features.progresspeserta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ProgressPesertaDao
import com.studio.nurulfikri.features.base.adapter.BaseAdapter
import com.studio.nurulfikri.features.base.adapter.BaseViewHolder
import com.studio.nurulfikri.features.base.adapter.OnRecyclerItemClickListener
import com.studio.nurulfikri.injection.ApplicationContext
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

/**
 * The injected context is neither stored nor used by the code in this class.
 */
class ListProgressPesertaAdapter @Inject constructor(@ApplicationContext ctx: Context) :
        BaseAdapter<ProgressPesertaDao, ListProgressPesertaAdapter.ClickListener, ListProgressPesertaAdapter.DataViewHolder>() {
    interface ClickListener : OnRecyclerItemClickListener<ProgressPesertaDao>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
        return DataViewHolder(view)
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter instance.
     */
    inner class DataViewHolder(itemView: View) : BaseViewHolder<ProgressPesertaDao, ClickListener>(itemView) {
        /**
         * Assigned at the start of every onBind, so the percentage text and the progress bar read
         * the item currently being bound.
         */
        private lateinit var selectedItem: ProgressPesertaDao

        @BindView(R.id.iv_user_item_progress_big) @JvmField var ivUser: CircleImageView? = null
        @BindView(R.id.tv_name_item_progress_big) @JvmField var tvName: TextView? = null
        @BindView(R.id.tv_persen_item_progress_big) @JvmField var tvPersen: TextView? = null
        @BindView(R.id.pb_item_progress_big) @JvmField var pbPersen: ProgressBar? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun onBind(item: ProgressPesertaDao, listener: ClickListener?) {
            selectedItem = item
            tvName?.text = item.user?.displayName
            // For example, persen 75 shows "75%" and sets the bar's progress to 75.
            tvPersen?.text = "${selectedItem.persen}%"
            // The cast throws when persen is null.
            pbPersen?.progress = selectedItem.persen as Int
            // A participant without an avatar clears the image, so a recycled view does not keep
            // the previous participant's avatar.
            ivUser?.let { iv ->
                loadImageFromUrlCircleKelaskita(iv,
                        item.user?.image?.avatar ?: "")
            }
            // Reassigned on every bind, replacing the handler the recycled view had for its
            // previous row; adapterPosition is read when the row is clicked, so it gives the
            // position at click time rather than at bind time.
            itemView.setOnClickListener {
                listener?.onItemClicked(item, adapterPosition, itemView)
            }
        }
    }
}
