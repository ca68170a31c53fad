/*
 * Holds a list of KelasDao items with a total count from the server JSON. Both fields are
 * parcelled as flag-prefixed values that createFromParcel reads back in the same order.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class KelasListResponseDao(

	@field:SerializedName("total_kelas")
	val totalKelas: Int? = null,

	@field:SerializedName("kelas")
	val kelas: List<KelasDao>? = null
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Nothing here ties totalKelas to kelas.size. It is stored as given, so a total of 40 sent
		// with 10 items round-trips unchanged.
		if (totalKelas != null) {
			dest.writeInt(1)
			dest.writeInt(totalKelas)
		} else {
			dest.writeInt(0)
		}
		if (kelas != null) {
			dest.writeInt(1)
			dest.writeInt(kelas.size)
			kelas.forEach { it.writeToParcel(dest, 0) }
		} else {
			dest.writeInt(0)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<KelasListResponseDao> {
			// Arguments evaluate left to right, so the total's flag and value are read before the
			// list's flag, count and elements.
			override fun createFromParcel(parcel: Parcel): KelasListResponseDao =
				KelasListResponseDao(
					if (parcel.readInt() != 0) parcel.readInt() else null,
					if (parcel.readInt() != 0) {
						val size = parcel.readInt()
						MutableList(size) { KelasDao.CREATOR.createFromParcel(parcel) }
					} else null
				)

			override fun newArray(size: Int): Array<KelasListResponseDao?> = arrayOfNulls(size)
		}
	}
}
