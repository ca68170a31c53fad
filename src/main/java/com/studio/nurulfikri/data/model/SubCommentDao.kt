/*
 * Holds one sub-comment record whose fields Gson fills from the matching JSON keys, and makes it
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle fields in the same order,
 * since a Parcel stores no field names. Before the nullable number, the flag and the nested user,
 * an int marker is written: 0 for null, 1 for present.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubCommentDao(

    @SerializedName("no")
    val no: Int? = null,

    @SerializedName("close")
    val close: Boolean? = null,

    @SerializedName("html")
    val html: String? = null,

    @SerializedName("diskusi_id")
    val diskusiId: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("pub_date")
    val pubDate: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("user")
    val user: UserDao? = null
): Parcelable {

    /**
     * Order is no, close, the five strings, then user; any change here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (no != null) {
            parcel.writeInt(1)
            parcel.writeInt(no)
        } else {
            parcel.writeInt(0)
        }
        if (close != null) {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true becomes 1 and false becomes 0.
            parcel.writeInt(if (close) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(html)
        parcel.writeString(diskusiId)
        parcel.writeString(text)
        parcel.writeString(pubDate)
        parcel.writeString(id)
        if (user != null) {
            parcel.writeInt(1)
            // After marker 1, the user's fields are written inline into this same parcel.
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubCommentDao> {
        override fun createFromParcel(parcel: Parcel): SubCommentDao {
            return SubCommentDao(
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> UserDao.createFromParcel(parcel)
                })
        }

        override fun newArray(size: Int): Array<SubCommentDao?> {
            return arrayOfNulls(size)
        }
    }


}
