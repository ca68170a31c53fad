/*
 * Holds one progres entry: four strings (pubDate, soal, soalId, jawaban), the optional dinilai
 * flag and the optional skor number, all filled by Gson. writeToParcel puts the strings first and
 * then dinilai and skor, each behind a presence flag. The Parcel constructor reads them back in
 * that same order. NilaiHistoryDao reads these records one after another from a single parcel, so
 * this layout has to stay symmetric.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NilaiHistoryItemDao(
    @SerializedName("pub_date")
    val pubDate: String? = null,
    @SerializedName("soal")
    val soal: String? = null,
    @SerializedName("soal_id")
    val soalId: String? = null,
    @SerializedName("jawaban")
    val jawaban: String? = null,
    @SerializedName("dinilai")
    val dinilai: Boolean? = null,
    @SerializedName("skor")
    val skor: Int? = null
):Parcelable {
    /**
     * Mirrors writeToParcel step for step. For example, dinilai null and skor 80 arrive as 0, 1,
     * 80, giving dinilai null and skor 80.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pubDate)
        parcel.writeString(soal)
        parcel.writeString(soalId)
        parcel.writeString(jawaban)
        if (dinilai != null) {
            parcel.writeInt(1)
            // Stored as 1 or 0 after the flag, so the reader rebuilds it with a nonzero test.
            parcel.writeInt(if (dinilai) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // A skor of 0 is still written as 1 followed by 0, so a zero score is not lost as null.
        if (skor != null) {
            parcel.writeInt(1)
            parcel.writeInt(skor)
        } else {
            parcel.writeInt(0)
        }
    }


    companion object CREATOR : Parcelable.Creator<NilaiHistoryItemDao> {
        override fun createFromParcel(parcel: Parcel): NilaiHistoryItemDao {
            return NilaiHistoryItemDao(parcel)
        }

        override fun newArray(size: Int): Array<NilaiHistoryItemDao?> {
            return arrayOfNulls(size)
        }
    }
}
