/*
 * A view holder that BaseAdapter binds with an item and a click listener that may be null.
 */
package com.studio.nurulfikri.features.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<D, L : BaseRecyclerItemClickListener>(view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun onBind(item: D, listener: L?)
}
