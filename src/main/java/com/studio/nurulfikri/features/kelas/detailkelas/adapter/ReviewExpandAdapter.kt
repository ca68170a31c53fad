/*
 * Supplies rows for an AdapterView listing class reviews. Each row shows the reviewer's name, the
 * review title and text, a star rating and a circular avatar. setData supplies the list, and
 * getCount sizes the view from it, returning zero until a list is set. getView recycles rows
 * through a ViewHolder kept in each view's tag. On every bind it recolours the rating bar's star
 * layers before setting the rating.
 */
package com.studio.nurulfikri.features.kelas.detailkelas.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RatingBar
import android.widget.TextView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ReviewDao
import com.studio.nurulfikri.util.getColorCompat
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.item_review_kelas.view.*

class ReviewExpandAdapter(private val mContext: Context) : BaseAdapter() {
    // Stays null until setData is called. Until then getCount reports zero rows.
    private var mDataList: MutableList<ReviewDao>? = null
    private val mInflater = LayoutInflater.from(mContext)

    // Does not call notifyDataSetChanged, so any refresh of a displayed list is left to the
    // caller.
    fun setData(list: MutableList<ReviewDao>) {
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

        // Inflates the layout and caches its child views only when no recycled view is given.
        // Otherwise it takes the holder back from the tag.
        if (view == null) {
            viewHolder = ViewHolder()
            rowView = mInflater.inflate(R.layout.item_review_kelas, null)
            viewHolder.ivUser = rowView.iv_user_item_review
            viewHolder.tvUser = rowView.tv_user_item_review
            viewHolder.tvTitle = rowView.tv_title_item_review
            viewHolder.tvDesc = rowView.tv_desc_item_review
            viewHolder.ratingBarReview = rowView.ratting_item_review
            rowView.tag = viewHolder
        } else {
            rowView = view
            viewHolder = view.tag as ViewHolder
        }
        val data = mDataList?.get(position)
        // Made visible on every bind, so a reused row always shows its stars.
        viewHolder.ratingBarReview?.visibility = View.VISIBLE
        // A RatingBar's progress drawable is a LayerDrawable with three layers: background (0),
        // secondary progress (1) and progress (2). Filled stars take rating_normal and the other
        // layers take rating_empty, each tinted with SRC_ATOP. The cast throws if the drawable is
        // null.
        val stars = viewHolder.ratingBarReview?.progressDrawable as LayerDrawable
        stars.getDrawable(2).setColorFilter(getColorCompat(mContext, R.color.rating_normal), PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(1).setColorFilter(getColorCompat(mContext, R.color.rating_empty), PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(0).setColorFilter(getColorCompat(mContext, R.color.rating_empty), PorterDuff.Mode.SRC_ATOP)

        // Each text field is filled straight from the ReviewDao.
        viewHolder.tvUser?.text = data?.user?.displayName
        viewHolder.tvTitle?.text = data?.title
        viewHolder.tvDesc?.text = data?.text
        // star is converted to Float for the bar; for example, 4 becomes 4.0f and fills four
        // stars. The assertion throws if the row's data or its star is null.
        viewHolder.ratingBarReview?.rating = data?.star?.toFloat()!!

        // The avatar URL comes from user.image.avatar, with a fallback when any link in that chain
        // is null.
        viewHolder.ivUser?.loadImageFromUrlCircleKelaskita(data.user?.image?.avatar ?: "")

        return rowView
    }

    // Keeps a row's child views so reused rows skip repeated lookups.
    private class ViewHolder {
        var ivUser: CircleImageView? = null
        var tvUser: TextView? = null
        var tvTitle: TextView? = null
        var tvDesc: TextView? = null
        var ratingBarReview: RatingBar? = null
    }
}
