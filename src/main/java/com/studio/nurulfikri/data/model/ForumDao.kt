/*
 * Holds one forum post that Gson fills from JSON, including nested KelasDao and UserDao objects,
 * and flattens it into a Parcel so it can travel between Android components. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them. Nullable numbers and
 * nested objects get a leading int flag, 1 when present and 0 when null. Strings are written
 * directly.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ForumDao(
    @SerializedName("view_count")
    val viewCount: Int? = null,
    @SerializedName("comment_count")
    val commentCount: Int? = null,
    @SerializedName("html")
    val html: String? = null,
    @SerializedName("kelas")
    val kelas: KelasDao? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("pub_date")
    val pubDate: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("user")
    val user: UserDao? = null
) : Parcelable {
    /**
     * A flag of 0 means nothing else was written for that field, so the next read belongs to the
     * following field. For example, viewCount = null and commentCount = 5 write the ints 0, 1, 5.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The nested object's fields sit inline right after its flag, so its creator must read
            // exactly what kelas.writeToParcel wrote there.
            KelasDao.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            UserDao.createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (viewCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(viewCount)
        } else {
            parcel.writeInt(0)
        }
        if (commentCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(commentCount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(html)
        if (kelas != null) {
            parcel.writeInt(1)
            // The flags value 0 is passed instead of the caller's flags, and the nested fields
            // follow the presence flag directly.
            kelas.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(slug)
        parcel.writeString(pubDate)
        parcel.writeString(id)
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ForumDao> {
        override fun createFromParcel(parcel: Parcel): ForumDao =
            ForumDao(parcel)

        override fun newArray(size: Int): Array<ForumDao?> = arrayOfNulls(size)
    }
}
