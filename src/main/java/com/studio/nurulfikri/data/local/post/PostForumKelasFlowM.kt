/*
 * Request body for a forum post tied to a class and a flow. The Kotlin names idKelas and idFlow
 * serialize as "kelas_id" and "flow_id", so JSON keys differ from property names.
 */
package com.studio.nurulfikri.data.local.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PostForumKelasFlowM(@SerializedName("text") val text: String,
                               @SerializedName("title") val title: String,
                               @SerializedName("kelas_id") val idKelas: String,
                               @SerializedName("flow_id") val idFlow: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order text, title, idKelas, idFlow must match the four positional reads in
     * createFromParcel. Swapping two lines would silently exchange those values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(title)
        dest.writeString(idKelas)
        dest.writeString(idFlow)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostForumKelasFlowM> = object : Parcelable.Creator<PostForumKelasFlowM> {
            // Reads rebuild the object in the order the constructor expects, matching
            // writeToParcel.
            override fun createFromParcel(source: Parcel): PostForumKelasFlowM = PostForumKelasFlowM(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<PostForumKelasFlowM?> = arrayOfNulls(size)
        }
    }
}
