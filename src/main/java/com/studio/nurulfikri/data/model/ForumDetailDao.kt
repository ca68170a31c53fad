/*
 * Wraps a single forum post under the JSON key "forum". It passes the post through a Parcel as a
 * 0/1 presence flag, followed, when the post is present, by the fields that ForumDao writes.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ForumDetailDao(
    @SerializedName("forum")
    val forum: ForumDao? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            ForumDao.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null forum writes only the 0 flag, so a parcelled empty wrapper is a single int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (forum != null) {
            dest.writeInt(1)
            forum.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ForumDetailDao> {
        override fun createFromParcel(parcel: Parcel): ForumDetailDao = ForumDetailDao(parcel)

        override fun newArray(size: Int): Array<ForumDetailDao?> = arrayOfNulls(size)
    }
}
