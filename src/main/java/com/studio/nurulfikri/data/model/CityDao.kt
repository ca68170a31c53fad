/*
 * Carries one city record parsed by Gson and lets Android pass it between components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must agree on field order: two strings,
 * two flag-prefixed nullable ints, then title. CityListDao reads nested cities through CREATOR.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CityDao (
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("id")
    val id : String? = null,
    @SerializedName("provinsi")
    val provinsi : Int? = null,
    @SerializedName("no")
    val no : Int? = null,
    @SerializedName("title")
    val title: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(slug)
        out.writeString(id)
        // A 1 or 0 flag precedes each nullable Int so the reader knows whether a value follows;
        // provinsi = 5 writes 1 then 5, while null writes only 0.
        if (provinsi != null) {
            out.writeInt(1);
            out.writeInt(provinsi);
        } else {
            out.writeInt(0);
        }
        if (no != null) {
            out.writeInt(1);
            out.writeInt(no);
        } else {
            out.writeInt(0);
        }
        out.writeString(title)
    }

    class Creator : Parcelable.Creator<CityDao> {
        override fun createFromParcel(`in`: Parcel): CityDao? {
            // Arguments are evaluated left to right, so the reads follow the write order exactly.
            return CityDao(
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() != 0) `in`.readInt() else null,
                if (`in`.readInt() != 0) `in`.readInt() else null,
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<CityDao?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityDao> = Creator()
    }
}
