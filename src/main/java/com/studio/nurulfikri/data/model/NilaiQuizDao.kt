/*
 * Carries three nullable Boolean flags parsed from JSON by Gson, and lets them pass between
 * Android components as a Parcelable. The parcel holds only positional ints, so writeToParcel and
 * createFromParcel must handle dinilai, sudahDiperiksa and mengulang in the same order.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NilaiQuizDao(
    @SerializedName("dinilai")
    val dinilai: Boolean? = null,

    @SerializedName("sudah_diperiksa")
    val sudahDiperiksa: Boolean? = null,

    @SerializedName("mengulang")
    val mengulang: Boolean? = null
) : Parcelable {
    /**
     * Reads each field's presence int, then reads a value int only when that presence int is
     * nonzero; the ints 1, 0 give false, while a lone 0 gives null and consumes no value int.
     */
    companion object CREATOR : Parcelable.Creator<NilaiQuizDao> {
        override fun createFromParcel(parcel: Parcel): NilaiQuizDao {
            return NilaiQuizDao(
                parcel.let { if (it.readInt() != 0) it.readInt() != 0 else null },
                parcel.let { if (it.readInt() != 0) it.readInt() != 0 else null },
                parcel.let { if (it.readInt() != 0) it.readInt() != 0 else null }
            )
        }

        override fun newArray(size: Int): Array<NilaiQuizDao?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A present Boolean takes two ints and a null takes one, so three nulls write just 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable fields are written as a presence flag followed by the value
        dinilai?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        sudahDiperiksa?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        mengulang?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }
}
