/*
 * Wraps an optional list of DurasiStatistikItemDao parsed by Gson and carries it across a Parcel.
 * A 0/1 flag marks null, then the size and each item follow, and the reader consumes them in that
 * same sequence.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DurasiStatistikDao(@SerializedName("durasi") val durasi: List<DurasiStatistikItemDao>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (durasi == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the items so the reader knows how many to rebuild; an
            // empty list writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(durasi.size)
            durasi.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<DurasiStatistikDao> {
        override fun createFromParcel(parcel: Parcel): DurasiStatistikDao {
            val durasi = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val items = ArrayList<DurasiStatistikItemDao>(size)
                var i = size
                while (i != 0) {
                    items.add(DurasiStatistikItemDao.CREATOR.createFromParcel(parcel))
                    i--
                }
                items
            }
            return DurasiStatistikDao(durasi)
        }

        override fun newArray(size: Int): Array<DurasiStatistikDao?> {
            return arrayOfNulls(size)
        }
    }
}
