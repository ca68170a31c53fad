/*
 * Click listener that receives the clicked item, its position and its view.
 */
package com.studio.nurulfikri.features.base.adapter

import android.view.View

interface OnRecyclerItemClickListener<D> : BaseRecyclerItemClickListener {
    fun onItemClicked(item: D, position: Int, view: View)
}
