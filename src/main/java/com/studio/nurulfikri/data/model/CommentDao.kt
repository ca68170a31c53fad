/*
 * Carries one comment with its author and nested replies, parsed by Gson and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel share one field
 * order: flagged commentCount, four strings, flagged user, flagged size-prefixed replies, then
 * forumId. Nested UserDao and SubCommentDao values are written through their own writeToParcel and
 * read through their CREATOR.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CommentDao(
    @SerializedName("comment_count")
    val commentCount: Int? = null,

    @SerializedName("html")
    val html: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("pub_date")
    val pubDate: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("user")
    val user: UserDao? = null,

    @SerializedName("comments")
    val comments: List<SubCommentDao>? = null,

    @SerializedName("forum_id")
    val forumId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (commentCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(commentCount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(html)
        parcel.writeString(text)
        parcel.writeString(pubDate)
        parcel.writeString(id)

        // A null author writes only 0; the nested user bytes follow only when the flag is 1.
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        // Null replies write 0, while a list writes 1, its size, then each SubCommentDao in order;
        // two replies write 1, 2, reply, reply.
        if (comments != null) {
            parcel.writeInt(1)
            parcel.writeInt(comments.size)
            for (value in comments) {
                value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(forumId)
    }

    class Creator : Parcelable.Creator<CommentDao> {
        override fun createFromParcel(parcel: Parcel): CommentDao {
            // Every read here must mirror the write order above, because reading out of step would
            // shift every later field.
            val commentCount = if (parcel.readInt() != 0) parcel.readInt() else null
            val html = parcel.readString()
            val text = parcel.readString()
            val pubDate = parcel.readString()
            val id = parcel.readString()

            val user = if (parcel.readInt() != 0) UserDao.CREATOR.createFromParcel(parcel) else null

            val comments = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list is presized to the written count and then filled with exactly that many
                // entries, so a count of 0 gives an empty list.
                ArrayList<SubCommentDao>(size).apply {
                    for (i in 0 until size) {
                        add(SubCommentDao.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }

            // forumId comes after the variable-length replies, so it can only be read once all of
            // them have been consumed.
            val forumId = parcel.readString()

            return CommentDao(commentCount, html, text, pubDate, id, user, comments, forumId)
        }

        override fun newArray(size: Int): Array<CommentDao?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentDao> = Creator()
    }

}
