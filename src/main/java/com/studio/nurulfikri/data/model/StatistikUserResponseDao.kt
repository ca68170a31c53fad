/*
 * Wraps a single StatistikUserDao found under the JSON key statistik, and parcels it as a presence
 * flag followed by the nested fields.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatistikUserResponseDao(

	@field:SerializedName("statistik")
	val statistik: StatistikUserDao? = null

) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (statistik != null) {
			parcel.writeInt(1)
			// The nested fields go inline, with no type header, so the reader must call
			// StatistikUserDao.createFromParcel directly after the flag.
			statistik.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<StatistikUserResponseDao> {
		override fun createFromParcel(parcel: Parcel): StatistikUserResponseDao {
			return StatistikUserResponseDao(
					if (parcel.readInt() != 0) StatistikUserDao.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<StatistikUserResponseDao?> {
			return arrayOfNulls(size)
		}
	}
}
