/*
 * Holds a count and a list of forum posts, both filled by Gson. It serialises them into a Parcel
 * with a presence flag for each field, so a null value and an empty list stay distinct.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ForumListResponseDao(
    @SerializedName("count")
    val count: Int? = null,

    @SerializedName("forum")
    val forum: List<ForumDao>? = null
): Parcelable {
    /**
     * An empty list writes flag 1 and size 0 and reads back as an empty list. A null list writes
     * only 0 and reads back as null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // presence flag, then element count, then each element
            val size = parcel.readInt()
            val list = ArrayList<ForumDao>(size)
            repeat(size) { list.add(ForumDao.createFromParcel(parcel)) }
            list
        } else {
            null
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (count != null) {
            dest.writeInt(1)
            dest.writeInt(count)
        } else {
            dest.writeInt(0)
        }
        if (forum != null) {
            dest.writeInt(1)
            // The size goes first so the reader knows how many ForumDao entries to rebuild. For
            // example, two posts write 1, 2 and then each post's fields in turn.
            dest.writeInt(forum.size)
            forum.forEach { it.writeToParcel(dest, 0) }
        }
        else dest.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ForumListResponseDao> {
        override fun createFromParcel(parcel: Parcel): ForumListResponseDao = ForumListResponseDao(parcel)

        override fun newArray(size: Int): Array<ForumListResponseDao?> = arrayOfNulls(size)
    }

}
