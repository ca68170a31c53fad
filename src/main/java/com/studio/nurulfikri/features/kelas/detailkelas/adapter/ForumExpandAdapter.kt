/*
 * Feeds a list widget with forum posts, one row per ForumDao, showing the poster's display name,
 * the post text and a circular avatar. The list comes in through setData and is read on each
 * getView call. Rows are inflated once and reused through a ViewHolder stored in the view's tag,
 * so only the text and image are rebound for each position.
 */
package com.studio.nurulfikri.features.kelas.detailkelas.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita

import de.hdodenhof.circleimageview.CircleImageView

class ForumExpandAdapter(private val mContext: Context) : BaseAdapter() {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Null until setData is first called; getCount reports 0 then, so no row is requested.
     */
    private var mDataList: List<ForumDao>? = null

    fun setData(data: List<ForumDao>) {
        mDataList = data
    }

    override fun getCount(): Int {
        return mDataList?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, itemView: View?, parent: ViewGroup): View {

        val view: View
        val vh: ViewHolder
        // A new row is inflated and its three child views looked up once; a recycled row reuses
        // the holder kept in its tag and skips the lookups.
        if (itemView == null) {
            view = mInflater.inflate(R.layout.item_forum_detail_kelas, null)
            vh = ViewHolder()
            vh.ivUser = view.findViewById<CircleImageView>(R.id.iv_user_item_forum_kelas)
            vh.tvUser = view.findViewById<TextView>(R.id.tv_name_item_forum_kelas)
            vh.tvDesc = view.findViewById<TextView>(R.id.tv_desc_forum_item_kelas)
            view.tag = vh
        } else {
            view = itemView
            vh = view.tag as ViewHolder
        }

        val forumDao = mDataList?.get(position)
        vh.tvUser?.text = forumDao?.user?.displayName
        vh.tvDesc?.text = forumDao?.text

        // A post without a user or avatar passes an empty string to the image loader rather than
        // null.
        if (vh.ivUser != null)
            loadImageFromUrlCircleKelaskita(vh.ivUser!!, forumDao?.user?.image?.avatar
                    ?: "")

        return view
    }

    private class ViewHolder {
        var ivUser: CircleImageView? = null
        var tvUser: TextView? = null
        var tvDesc: TextView? = null
    }

}
