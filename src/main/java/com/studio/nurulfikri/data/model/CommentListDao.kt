/*
 * Holds an optional count and an optional list of CommentDao, filled by Gson from the JSON keys
 * shown and copied to and from a Parcel. Each nullable field is written as a 0/1 presence flag
 * followed by its value, so createFromParcel must read in exactly the same order.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CommentListDao(@SerializedName("count") val count: Int? = null,
                          @SerializedName("diskusi") val diskusi: List<CommentDao>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: count 5 with two comments writes 1, 5, 1, 2, then each comment's own fields in
        // list order.
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        if (diskusi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(diskusi.size)
            diskusi.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentListDao> {
        override fun createFromParcel(parcel: Parcel): CommentListDao {
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            // Items are rebuilt through CommentDao.CREATOR, which reads what CommentDao's
            // writeToParcel wrote.
            val items = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val items = ArrayList<CommentDao>(size)
                var i = size
                while (i != 0) {
                    items.add(CommentDao.CREATOR.createFromParcel(parcel))
                    i--
                }
                items
            }
            return CommentListDao(count, items)
        }

        override fun newArray(size: Int): Array<CommentListDao?> {
            return arrayOfNulls(size)
        }
    }
}
