/*
 * Holds a class review (title, text and a star rating as an Int) that Gson maps to the annotated
 * JSON keys and that can be passed between Android components as a Parcelable.
 */
package com.studio.nurulfikri.data.local.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostReviewKelasM(
        @SerializedName("title") val title:String,
        @SerializedName("text") val text:String,
        @SerializedName("star") val star:Int
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(text)
        writeInt(star)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostReviewKelasM> = object : Parcelable.Creator<PostReviewKelasM> {
            override fun createFromParcel(source: Parcel): PostReviewKelasM {
                // Reads the fields in the order writeToParcel wrote them, two strings then an int;
                // reordering either side mixes up the fields, and a null string in the parcel
                // makes the !! throw.
                return PostReviewKelasM(
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt()
                )
            }

            override fun newArray(size: Int): Array<PostReviewKelasM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
