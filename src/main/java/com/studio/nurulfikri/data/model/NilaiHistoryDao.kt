/*
 * Wraps an optional list of NilaiHistoryItemDao entries under the JSON key progres. It parcels the
 * list as a presence flag, a size and then each item in turn. It has no Parcel constructor:
 * CREATOR.createFromParcel reads this layout itself and builds the instance through the primary
 * constructor.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NilaiHistoryDao(
    @SerializedName("progres")
    val progres: List<NilaiHistoryItemDao>? = null
    ): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (progres != null) {
            parcel.writeInt(1)
            parcel.writeInt(progres.size)
            for (element in progres) {
                element.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR: Parcelable.Creator<NilaiHistoryDao> {
        override fun createFromParcel(parcel: Parcel): NilaiHistoryDao {
            val progres: List<NilaiHistoryItemDao>?
            if (parcel.readInt() != 0) {
                val progresSize = parcel.readInt()
                val list = ArrayList<NilaiHistoryItemDao>(progresSize)
                for (i in 0 until progresSize) {
                    // Each item must read exactly what it wrote, or every later item in the loop
                    // reads from the wrong position.
                    list.add(NilaiHistoryItemDao.createFromParcel(parcel))
                }
                progres = list
            } else {
                progres = null
            }
            return NilaiHistoryDao(progres)
        }

        override fun newArray(size: Int): Array<NilaiHistoryDao?> {
            return arrayOfNulls(size)
        }
    }
}
