/*
 * Carries four nullable integer statistics decoded by Gson from the JSON keys durasi, persen,
 * kelas and forum, and lets them travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, durasi, persen, kelas, then
 * forum, because the parcel has no field names.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatistikUserDao(

	@field:SerializedName("durasi")
	val durasi: Int? = null,

	@field:SerializedName("persen")
	val persen: Int? = null,

	@field:SerializedName("kelas")
	val kelas: Int? = null,

	@field:SerializedName("forum")
	val forum: Int? = null

) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each field is written as a presence flag and then its value. For example, durasi = 7
		// writes 1 and 7, while null writes only 0.
		if (durasi != null) {
			parcel.writeInt(1)
			parcel.writeInt(durasi)
		} else {
			parcel.writeInt(0)
		}
		if (persen != null) {
			parcel.writeInt(1)
			parcel.writeInt(persen)
		} else {
			parcel.writeInt(0)
		}
		if (kelas != null) {
			parcel.writeInt(1)
			parcel.writeInt(kelas)
		} else {
			parcel.writeInt(0)
		}
		if (forum != null) {
			parcel.writeInt(1)
			parcel.writeInt(forum)
		} else {
			parcel.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<StatistikUserDao> {
		override fun createFromParcel(parcel: Parcel): StatistikUserDao {
			// Each argument reads the flag first and reads a value only when the flag is non-zero,
			// which mirrors writeToParcel.
			return StatistikUserDao(
					if (parcel.readInt() != 0) parcel.readInt() else null,
					if (parcel.readInt() != 0) parcel.readInt() else null,
					if (parcel.readInt() != 0) parcel.readInt() else null,
					if (parcel.readInt() != 0) parcel.readInt() else null
			)
		}

		override fun newArray(size: Int): Array<StatistikUserDao?> {
			return arrayOfNulls(size)
		}
	}
}
