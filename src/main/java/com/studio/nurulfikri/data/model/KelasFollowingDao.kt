/*
 * Carries one followed kelas with its percentage, publication string and user. It round-trips
 * through a Parcel, with writeToParcel and createFromParcel using the same field order.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class KelasFollowingDao(

	@field:SerializedName("kelas")
	val kelas: KelasDao? = null,

	@field:SerializedName("persen")
	val persen: Int? = null,

	@field:SerializedName("pub_date")
	val pubDate: String? = null,

	@field:SerializedName("user")
	val user: UserDao? = null
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (kelas != null) {
			dest.writeInt(1)
			kelas.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
		// The flag before the value lets a null percentage read back as null rather than 0.
		if (persen != null) {
			dest.writeInt(1)
			dest.writeInt(persen)
		} else {
			dest.writeInt(0)
		}
		// pubDate has no separate flag, because Parcel.writeString records null itself and
		// readString returns it as null.
		dest.writeString(pubDate)
		if (user != null) {
			dest.writeInt(1)
			user.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<KelasFollowingDao> {
			// Kotlin evaluates constructor arguments left to right, which keeps these reads in the
			// order they were written.
			override fun createFromParcel(parcel: Parcel): KelasFollowingDao =
				KelasFollowingDao(
					if (parcel.readInt() != 0) KelasDao.CREATOR.createFromParcel(parcel) else null,
					if (parcel.readInt() != 0) parcel.readInt() else null,
					parcel.readString(),
					if (parcel.readInt() != 0) UserDao.CREATOR.createFromParcel(parcel) else null
				)

			override fun newArray(size: Int): Array<KelasFollowingDao?> = arrayOfNulls(size)
		}
	}
}
