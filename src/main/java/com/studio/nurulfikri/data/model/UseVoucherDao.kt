/*
 * Wraps a single kelas object taken from the JSON key kelas and makes it Parcelable by delegating
 * to KelasDao's write and create methods.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UseVoucherDao(

    @SerializedName("kelas")
    val kelas: KelasDao? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int marks presence: 0 means kelas is null and nothing follows, 1 means its
        // fields follow inline.
        if (kelas != null) {
            parcel.writeInt(1)
            kelas.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UseVoucherDao> {
        override fun createFromParcel(parcel: Parcel): UseVoucherDao {
            return UseVoucherDao(
                when (parcel.readInt()) {
                    // Only a nonzero marker lets KelasDao read its fields, mirroring
                    // writeToParcel.
                    0 -> null
                    else -> KelasDao.createFromParcel(parcel)
                })
        }

        override fun newArray(size: Int): Array<UseVoucherDao?> {
            return arrayOfNulls(size)
        }
    }


}
