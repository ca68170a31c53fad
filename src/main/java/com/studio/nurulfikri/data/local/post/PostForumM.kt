/*
 * Request body for a general forum post holding only text and title, parcelable for passing
 * between components.
 */
package com.studio.nurulfikri.data.local.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostForumM(@SerializedName("text") val text: String, @SerializedName("title") val title: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order text then title matches the two reads in createFromParcel, so the fields
     * round-trip unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostForumM> = object : Parcelable.Creator<PostForumM> {
            override fun createFromParcel(source: Parcel): PostForumM = PostForumM(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<PostForumM?> = arrayOfNulls(size)
        }
    }
}
