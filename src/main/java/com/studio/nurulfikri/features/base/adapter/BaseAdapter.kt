/*
 * Keeps a private item list for a RecyclerView and passes each item, together with the shared
 * click listener, to its view holder's onBind. Every mutating method changes the list first and
 * then sends the matching notify call.
 */
package com.studio.nurulfikri.features.base.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<D, L : BaseRecyclerItemClickListener, VH : BaseViewHolder<D, L>> :
    RecyclerView.Adapter<VH>() {
    private val itemList = mutableListOf<D>()
    @JvmField
    var clickListener: L? = null

    fun setClickListener(clickListener: L) {
        this.clickListener = clickListener
    }

    fun getItems(): List<D> {
        return itemList
    }

    fun setItems(items: List<D>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(itemList[position], clickListener)
    }

    fun removeItem(item: D) {
        // Only the first equal item is removed, and nothing happens when no item matches.
        val indexOf = itemList.indexOf(item)
        if (indexOf != -1) {
            itemList.removeAt(indexOf)
            notifyItemRemoved(indexOf)
        }
    }

    fun addItems(items: List<D>) {
        itemList.addAll(items)
        // The inserted range starts at the old size: adding three items to five gives start 5 and
        // count 3.
        notifyItemRangeInserted(itemList.size - items.size, items.size)
    }

    fun get(pos: Int): D {
        return itemList[pos]
    }

    fun add(item: D) {
        itemList.add(item)
        notifyItemInserted(itemList.size - 1)
    }

    fun clear() {
        itemList.clear()
        notifyDataSetChanged()
    }

}
