/*
 * Holds the meta and campus parts of a response and parcels them. writeToParcel writes each part
 * after its flag, and Creator reads them back in the same order through the parts' own CREATOR
 * fields.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class KampusSimpleDao(
        @SerializedName("meta")
        val meta: MetaDao? = null,

        @SerializedName("kampus")
        val kampus: KampusDataDao? = null
) : Parcelable {

    // Each nullable field is preceded by a 1/0 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (kampus != null) {
            parcel.writeInt(1)
            kampus.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<KampusSimpleDao> {
        override fun createFromParcel(parcel: Parcel): KampusSimpleDao {
            // Kotlin evaluates arguments left to right, so meta's flag and body are read before
            // the campus's, matching the write order.
            return KampusSimpleDao(
                    if (parcel.readInt() != 0) MetaDao.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) KampusDataDao.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<KampusSimpleDao?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KampusSimpleDao> = Creator()
    }
}
