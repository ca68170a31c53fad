/*
 * Holds an optional updateDate string and an optional mengulang flag from JSON and passes them
 * through a Parcel. The string is written first, followed by mengulang as a presence flag and then
 * 1 or 0 when it is set. The Parcel constructor reads in that same order, so a null mengulang
 * takes one int and a set one takes two.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NilaiHistoryUserDao(
    @SerializedName("update_date")
    val updateDate: String? = null,
    @SerializedName("mengulang")
    val mengulang: Boolean? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateDate)
        if (mengulang != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (mengulang) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<NilaiHistoryUserDao> {
        override fun createFromParcel(parcel: Parcel): NilaiHistoryUserDao {
            return NilaiHistoryUserDao(parcel)
        }

        override fun newArray(size: Int): Array<NilaiHistoryUserDao?> {
            return arrayOfNulls(size)
        }
    }

}
