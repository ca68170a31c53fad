/*
 * Wraps an optional DurasiStatistikDao under the JSON key statistik and parcels it behind a 0/1
 * presence flag, with the inner object's own layout following the 1.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DurasiStatistikResponseDao(@SerializedName("statistik") val statistik: DurasiStatistikDao? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (statistik == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statistik.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DurasiStatistikResponseDao> {
        override fun createFromParcel(parcel: Parcel): DurasiStatistikResponseDao {
            // A leading 0 yields null without reading further; otherwise the following data is
            // handed to DurasiStatistikDao's creator.
            return DurasiStatistikResponseDao(if (parcel.readInt() == 0) null else DurasiStatistikDao.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DurasiStatistikResponseDao?> {
            return arrayOfNulls(size)
        }
    }
}
