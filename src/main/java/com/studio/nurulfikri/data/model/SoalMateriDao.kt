/*
 * Maps a JSON object that holds an optional soalList of SoalItemDao entries, plus strings and
 * optional counts, and makes it Parcelable. writeToParcel and the private Parcel constructor must
 * visit the nine fields in the same order. The list is embedded in the same Parcel: each item is
 * written by SoalItemDao.writeToParcel and read back by SoalItemDao.createFromParcel. Any change
 * to the item layout therefore also changes the layout of this class.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SoalMateriDao(
    @SerializedName("pub_date") val pubDate: String? = null,
    @SerializedName("soal_list") val soalList: List<SoalItemDao>? = null,
    @SerializedName("html") val html: String? = null,
    @SerializedName("user_count") val userCount: Int? = null,
    @SerializedName("nilai") val nilai: Int? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("tipe") val tipe: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("jawaban") val jawaban: String? = null
) : Parcelable {
    // Nullable values are stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The size read here must be the count written before the items. A flag of 1 with size
            // 0 gives an empty list, which stays distinct from null.
            val size = parcel.readInt()
            ArrayList<SoalItemDao>(size).apply {
                repeat(size) { add(SoalItemDao.createFromParcel(parcel)) }
            }
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pubDate)
        // A two-item list writes 1, then 2, then the fields of both items back to back, while a
        // null list writes only 0.
        if (soalList != null) {
            parcel.writeInt(1)
            parcel.writeInt(soalList.size)
            for (soal in soalList) {
                // Items are written with flags 0, whatever flags this method itself received.
                soal.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(html)
        if (userCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(userCount)
        } else {
            parcel.writeInt(0)
        }
        if (nilai != null) {
            parcel.writeInt(1)
            parcel.writeInt(nilai)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(text)
        parcel.writeString(tipe)
        parcel.writeString(id)
        parcel.writeString(jawaban)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework finds it as a static field when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SoalMateriDao> {
        override fun createFromParcel(parcel: Parcel): SoalMateriDao {
            return SoalMateriDao(parcel)
        }

        override fun newArray(size: Int): Array<SoalMateriDao?> {
            return arrayOfNulls(size)
        }
    }
}
