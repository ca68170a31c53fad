/*
 * Carries an optional count and an optional list of sections filled by Gson, and flattens both
 * into a Parcel. Each section writes itself with its own writeToParcel. The Parcel constructor
 * reads each section back with SectionMateriDao.CREATOR in the same loop order. The list's layout
 * therefore depends on that class reading exactly what it writes.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ModulKelasDao(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("section")
    val section: List<SectionMateriDao>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let {
            if (it != 0) {
                val sectionSize = parcel.readInt()
                val list = ArrayList<SectionMateriDao>(sectionSize)
                for (i in 0 until sectionSize) {
                    list.add(SectionMateriDao.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
        }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count != null) {
            parcel.writeInt(1)
            parcel.writeInt(count)
        } else {
            parcel.writeInt(0)
        }

        if (section != null) {
            parcel.writeInt(1)
            // The size is written ahead of the elements so the reader knows how many records to
            // take.
            parcel.writeInt(section.size)
            for (element in section) {
                element.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ModulKelasDao> {
        override fun createFromParcel(parcel: Parcel): ModulKelasDao {
            return ModulKelasDao(parcel)
        }

        override fun newArray(size: Int): Array<ModulKelasDao?> {
            return arrayOfNulls(size)
        }
    }
}
