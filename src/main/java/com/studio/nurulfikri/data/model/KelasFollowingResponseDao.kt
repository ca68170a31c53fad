/*
 * Wraps the followed kelas entries found under kelas_belajar. It parcels them as a presence flag
 * and a count, then each KelasFollowingDao in turn.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class KelasFollowingResponseDao(

	@field:SerializedName("kelas_belajar")
	val kelas: List<KelasFollowingDao>? = null
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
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
		val CREATOR = object : Parcelable.Creator<KelasFollowingResponseDao> {
			override fun createFromParcel(parcel: Parcel): KelasFollowingResponseDao {
				// A zero flag yields a null list and no count is read. A flag of 1 with count 0
				// yields an empty list.
				val kelas = if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					MutableList(size) { KelasFollowingDao.CREATOR.createFromParcel(parcel) }
				} else null
				return KelasFollowingResponseDao(kelas)
			}

			override fun newArray(size: Int): Array<KelasFollowingResponseDao?> = arrayOfNulls(size)
		}
	}
}
