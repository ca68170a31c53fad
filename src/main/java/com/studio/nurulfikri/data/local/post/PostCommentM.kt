/*
 * Request body carrying a single comment text under the JSON key "text", parcelable so it can be
 * passed between screens.
 */
package com.studio.nurulfikri.data.local.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostCommentM(@SerializedName("text") val text: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only one string is written, and createFromParcel reads exactly one back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostCommentM> = object : Parcelable.Creator<PostCommentM> {
            override fun createFromParcel(source: Parcel): PostCommentM = PostCommentM(
                    source.readString()
            )
            override fun newArray(size: Int): Array<PostCommentM?> = arrayOfNulls(size)
        }
    }
}
