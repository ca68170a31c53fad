/*
 * Holds a post-test result parsed by Gson, with a nested user and a list of answer items, and
 * makes it Parcelable. writeToParcel lays the fields down in constructor order, and
 * createFromParcel reads them back in that same order. A change to one side must be mirrored in
 * the other, or every later field is read from the wrong position. Nested objects go through the
 * parcel methods of UserDao and NilaiHistoryItemDao, writing into and reading from the same
 * parcel.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostTestFlowResponseDao(
    @SerializedName("mengulang") val mengulang: Boolean? = null,
    @SerializedName("quiz") val quiz: String? = null,
    @SerializedName("dinilai") val dinilai: Boolean? = null,
    @SerializedName("skor") val score: Int? = null,
    @SerializedName("user") val user: UserDao? = null,
    @SerializedName("answer") val answer: List<NilaiHistoryItemDao>? = null,
    @SerializedName("pub_date") val pubDate: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PostTestFlowResponseDao> {
        override fun createFromParcel(parcel: Parcel): PostTestFlowResponseDao {
            return PostTestFlowResponseDao(
                parcel.let { if (it.readInt() != 0) it.readInt() != 0 else null },
                parcel.readString(),
                parcel.let { if (it.readInt() != 0) it.readInt() != 0 else null },
                parcel.let { if (it.readInt() != 0) it.readInt() else null },
                parcel.let { if (it.readInt() != 0) UserDao.createFromParcel(it) else null },
                parcel.let {
                    // The answer list comes back as a presence int, a count, then that many items;
                    // a list that was present but empty comes back as an empty list, not null.
                    if (it.readInt() != 0) {
                        arrayListOf<NilaiHistoryItemDao>().also { list ->
                            with(parcel) {
                                val size = parcel.readInt()
                                repeat(size) {
                                    list.add(NilaiHistoryItemDao.createFromParcel(parcel))
                                }
                            }
                        }
                    } else null
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostTestFlowResponseDao?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable fields are written as a presence flag followed by the value
        parcel.run {
            mengulang?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // quiz and pubDate need no presence int because Parcel.writeString and readString
            // already carry null through.
            writeString(quiz)
            dinilai?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // The presence int keeps a score of 0 apart from a missing score: 0 writes 1, 0, while
            // null writes only 0.
            score?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            user?.let {
                writeInt(1)
                // The user's fields are written straight after its presence int in the same
                // parcel, which is where UserDao.createFromParcel starts reading on the way back.
                it.writeToParcel(parcel, 0)
            } ?: writeInt(0)
            answer?.let {
                writeInt(1)
                // The count tells the reader how many items to decode; two answers write 1, 2,
                // then each item's own fields.
                writeInt(it.size)
                it.forEach { ans -> ans.writeToParcel(parcel, 0) }
            } ?: writeInt(0)
            writeString(pubDate)
        }
    }
}
