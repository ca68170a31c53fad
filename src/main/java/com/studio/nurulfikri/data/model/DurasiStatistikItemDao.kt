/*
 * Pairs an optional Int with an optional KelasDao, both mapped by Gson, and writes each to a
 * Parcel behind its own 0/1 presence flag.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DurasiStatistikItemDao(@SerializedName("durasi") val durasi: Int? = null, @SerializedName("kelas") val kelas: KelasDao? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (durasi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(durasi)
        }
        if (kelas == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            kelas.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DurasiStatistikItemDao> {
        override fun createFromParcel(parcel: Parcel): DurasiStatistikItemDao {
            // Arguments are evaluated left to right, so the Int's flag and value are read before
            // the KelasDao's, matching writeToParcel; for example, a null durasi with a KelasDao
            // reads 0, then 1 and the nested fields.
            return DurasiStatistikItemDao(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else KelasDao.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DurasiStatistikItemDao?> {
            return arrayOfNulls(size)
        }
    }
}
