/*
 * Wraps an optional CityListDao that Gson reads from the "provinsi" key, and parcels it as a 1/0
 * presence flag followed, when present, by the nested object's own data.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProvinsiDetailDao(

	@field:SerializedName("provinsi")
	val provinsi: CityListDao? = null
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (provinsi != null) {
			parcel.writeInt(1)
			provinsi.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<ProvinsiDetailDao> {
			override fun createFromParcel(parcel: Parcel): ProvinsiDetailDao {
				// The flag must be read before the nested data, in the same order writeToParcel
				// writes them.
				return ProvinsiDetailDao(if (parcel.readInt() != 0) CityListDao.CREATOR.createFromParcel(parcel) else null)
			}

			override fun newArray(size: Int): Array<ProvinsiDetailDao?> {
				return arrayOfNulls(size)
			}
		}
	}
}
