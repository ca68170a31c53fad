/*
 * Supplies rows for an AdapterView listing participants' learning progress. Each row shows a user
 * name, a percent label, a progress bar filled to that percent and a circular avatar. setData
 * supplies the list, and getCount returns its size, or 0 before any list is set. getView inflates
 * a row only when no recycled view is passed in. It caches that row's child views in a ViewHolder
 * stored in the view's tag, so later binds reuse them.
 */
package com.studio.nurulfikri.features.kelas.detailkelas.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ProgressBar
import android.widget.TextView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ProgressBelajarDao
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.item_progress_litle.view.*

class ParticipantExpandAdapter(private val mContext: Context) : BaseAdapter() {
    // Stays null until setData is called, and getCount treats that as zero rows.
    private var mDataList: MutableList<ProgressBelajarDao>? = null
    private val mInflater = LayoutInflater.from(mContext)

    // Does not call notifyDataSetChanged, so an AdapterView already showing rows is not told about
    // the new list.
    fun setData(list: MutableList<ProgressBelajarDao>) {
        this.mDataList = list
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return mDataList?.size ?: 0
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val rowView: View

        // A null view means there is no row to recycle, so the layout is inflated and its views
        // are looked up once. A recycled row gets its holder back from the tag.
        if (view == null) {
            viewHolder = ViewHolder()
            rowView = mInflater.inflate(R.layout.item_progress_litle, null)
            viewHolder.ivUser = rowView.iv_user_item_progress
            viewHolder.tvUser = rowView.tv_name_item_progress
            viewHolder.tvPersen = rowView.tv_persen_item_progress
            viewHolder.pbProgress = rowView.pb_item_progress
            rowView.tag = viewHolder
        } else {
            rowView = view
            viewHolder = view.tag as ViewHolder
        }
        val data = mDataList?.get(position)
        viewHolder.tvUser?.text = data?.user?.displayName
        // For example, persen 75 gives the label "75%" and sets the bar's progress to 75.
        viewHolder.tvPersen?.text = "${data?.persen}%"
        // The non-null assertion throws if the row's data or its persen is null.
        viewHolder.pbProgress?.progress = data?.persen!!

        // The avatar URL comes from user.image.avatar. A fallback is used when any link in that
        // chain is null.
        viewHolder.ivUser?.loadImageFromUrlCircleKelaskita(data.user?.image?.avatar ?: "")

        return rowView
    }

    // Keeps a row's child views so reused rows skip the lookups.
    private class ViewHolder {
        var ivUser: CircleImageView? = null
        var tvUser: TextView? = null
        var tvPersen: TextView? = null
        var pbProgress: ProgressBar? = null
    }
}
