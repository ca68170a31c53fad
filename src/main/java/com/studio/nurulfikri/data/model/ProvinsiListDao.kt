/*
 * Holds an optional list of ProvinsiDao that Gson reads from the "provinsi" key, and parcels it as
 * a presence flag, then the element count, then each element in order. createFromParcel reads that
 * same sequence back.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ProvinsiListDao(

	@field:SerializedName("provinsi")
	val provinsi: List<ProvinsiDao>? = null
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (provinsi != null) {
			parcel.writeInt(1)
			parcel.writeInt(provinsi.size)
			provinsi.forEach { dao ->
				dao.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
	}

	companion object {
		@JvmField val CREATOR = object : Parcelable.Creator<ProvinsiListDao> {
			override fun createFromParcel(parcel: Parcel): ProvinsiListDao {
				val provinsi: ArrayList<ProvinsiDao>?
				if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					provinsi = ArrayList(size)
					// Runs size times, so size 3 gives i = 3, 2, 1. Only the count matters,
					// because i is never used.
					for (i in size downTo 1) {
						provinsi.add(ProvinsiDao.CREATOR.createFromParcel(parcel))
					}
				} else {
					provinsi = null
				}
				return ProvinsiListDao(provinsi)
			}

			override fun newArray(size: Int): Array<ProvinsiListDao?> {
				return arrayOfNulls(size)
			}
		}
	}
}
