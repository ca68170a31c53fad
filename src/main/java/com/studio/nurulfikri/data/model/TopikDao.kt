/*
 * Carries a topic's slug and title, filled by Gson from the matching JSON keys and passed between
 * Android components as a Parcelable.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TopikDao(
    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("title")
    val title: String? = null
) : Parcelable {

    /**
     * Both strings are written directly, nulls included, and createFromParcel reads them back in
     * this same slug-then-title order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopikDao> {
        override fun createFromParcel(parcel: Parcel): TopikDao {
            return TopikDao(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<TopikDao?> {
            return arrayOfNulls(size)
        }
    }
}
