/*
 * Holds a review with its slug, title, author, HTML and plain text, star rating, publication date
 * and id, mapped by Gson from JSON and passed between Android components as a Parcelable. Its
 * Parcel layout follows this class's own declaration order, not ReviewDao's, so a Parcel written
 * by one cannot be read by the other.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReviewSayaDao(

        @field:SerializedName("slug")
        val slug: String? = null,

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("user")
        val user: UserDao? = null,

        @field:SerializedName("html")
        val html: String? = null,

        @field:SerializedName("text")
        val text: String? = null,

        @field:SerializedName("star")
        val star: Int? = null,

        @field:SerializedName("pub_date")
        val pubdate: String? = null,

        @field:SerializedName("id")
        val id: String? = null
) : Parcelable {
    /**
     * Each read matches one write in writeToParcel. For example, a null user takes up a single int
     * 0, and the next read is the html string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) UserDao.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(title)
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(html)
        parcel.writeString(text)
        if (star != null) {
            parcel.writeInt(1)
            // A star of 0 still writes flag 1 and then 0, so it reads back as 0, not null.
            parcel.writeInt(star)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(pubdate)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewSayaDao> {
        override fun createFromParcel(parcel: Parcel): ReviewSayaDao {
            return ReviewSayaDao(parcel)
        }

        override fun newArray(size: Int): Array<ReviewSayaDao?> {
            return arrayOfNulls(size)
        }
    }
}
