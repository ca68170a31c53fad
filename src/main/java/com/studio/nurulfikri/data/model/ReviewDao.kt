/*
 * Holds one review (star rating, text, title, HTML body, author, publication date and id) as Gson
 * parses it from JSON, and passes it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order. The Parcel carries no field names, so any
 * mismatch shifts every later read.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReviewDao(

        @field:SerializedName("star")
        val star: Int? = null,

        @field:SerializedName("text")
        val text: String? = null,

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("html")
        val html: String? = null,

        @field:SerializedName("user")
        val user: UserDao? = null,

        @field:SerializedName("pub_date")
        val pubDate: String? = null,

        @field:SerializedName("id")
        val id: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) UserDao.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (star != null) {
            parcel.writeInt(1)
            // Only the Int and nested-object fields get a presence flag. writeString already
            // stores null, so the String fields are written directly.
            parcel.writeInt(star)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(text)
        parcel.writeString(title)
        parcel.writeString(html)
        if (user != null) {
            parcel.writeInt(1)
            // The user is written without its class name, so after reading flag 1 the reader calls
            // UserDao.CREATOR directly.
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(pubDate)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewDao> {
        override fun createFromParcel(parcel: Parcel): ReviewDao {
            return ReviewDao(parcel)
        }

        override fun newArray(size: Int): Array<ReviewDao?> {
            return arrayOfNulls(size)
        }
    }
}
