/*
 * Holds three nullable Boolean flags decoded by Gson and parcels them in declaration order. The
 * first comes from the JSON key "100" and is stored in _100, because a Kotlin name cannot start
 * with a digit.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgressQuizDao(

	@field:SerializedName("100")
	val _100: Boolean? = null,

	@field:SerializedName("melihat")
	val melihat: Boolean? = null,

	@field:SerializedName("mengerjakan")
	val mengerjakan: Boolean? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each Boolean takes a flag int and, if it is non-null, a value int. For example, melihat
		// = false writes 1 then 0, while null writes only 0. The parcel therefore holds between
		// three and six ints in total.
		if (_100 == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			parcel.writeInt(if (_100) 1 else 0)
		}
		if (melihat == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			parcel.writeInt(if (melihat) 1 else 0)
		}
		if (mengerjakan == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			parcel.writeInt(if (mengerjakan) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ProgressQuizDao> {
		override fun createFromParcel(parcel: Parcel): ProgressQuizDao {
			return ProgressQuizDao(
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			)
		}

		override fun newArray(size: Int): Array<ProgressQuizDao?> {
			return arrayOfNulls(size)
		}
	}
}
