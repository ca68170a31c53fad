/*
 * Carries a titled record with its nested list of CityDao entries, parsed by Gson and passed
 * between Android components as a Parcelable. writeToParcel emits slug, id, a flagged no, title,
 * then a flagged, size-prefixed run of cities that CityDao writes itself. createFromParcel reads
 * them back in the same order and hands each element to CityDao.CREATOR.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CityListDao(
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("no")
    val no: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("kota")
    val kota: List<CityDao>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(slug)
        out.writeString(id)
        if (no != null) {
            out.writeInt(1)
            out.writeInt(no)
        } else {
            out.writeInt(0)
        }
        out.writeString(title)
        // A null list writes just 0, while an empty list writes 1 then 0, so the reader restores
        // null and empty as different values.
        if (kota != null) {
            out.writeInt(1)
            out.writeInt(kota.size)
            for (city in kota) {
                // Each city is written inline without its own flag, which matches the reader's
                // direct CREATOR calls.
                city.writeToParcel(out, 0)
            }
        } else {
            out.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<CityListDao> {
        override fun createFromParcel(`in`: Parcel): CityListDao? {
            return CityListDao(
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() != 0) `in`.readInt() else null,
                `in`.readString(),
                kota =
                if (`in`.readInt() != 0) {
                    var size = `in`.readInt()
                    val kota: MutableList<CityDao> = ArrayList(size)
                    // Counts down from the written size; with size 3, three CityDao entries are
                    // read before the loop stops.
                    while (size != 0) {
                        kota.add(CityDao.CREATOR.createFromParcel(`in`))
                        size--
                    }
                    kota;

                } else {
                    null
                }
            );
        }

        override fun newArray(size: Int): Array<CityListDao?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityListDao> = Creator()
    }
}
