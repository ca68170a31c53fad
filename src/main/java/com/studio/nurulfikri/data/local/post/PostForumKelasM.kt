/*
 * Request body for a forum post in a class, with text, title and the class id sent as "kelas_id".
 * It is parcelable so it can travel in an Intent.
 */
package com.studio.nurulfikri.data.local.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostForumKelasM(@SerializedName("text") val text: String,
                           @SerializedName("title") val title: String,
                           @SerializedName("kelas_id") val idKelas: String):Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // Three strings are written in constructor order, and createFromParcel reads the same three
    // positionally.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(title)
        dest.writeString(idKelas)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostForumKelasM> = object : Parcelable.Creator<PostForumKelasM> {
            override fun createFromParcel(source: Parcel): PostForumKelasM = PostForumKelasM(
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<PostForumKelasM?> = arrayOfNulls(size)
        }
    }
}
