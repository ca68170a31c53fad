/*
 * Holds two optional integers, progress and no, read from JSON and passed through a Parcel. A
 * Parcel int cannot be null, so each value is preceded by a 1/0 flag, and the reader checks each
 * flag before reading the value.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SiswaDetailKelasDao (
		@SerializedName("progres")
		val progress : Int? = null,
		@SerializedName("no")
		val no : Int? = null
) : Parcelable {
	
	override fun describeContents() = 0
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// For example, progress 75 with no null writes 1, 75, 0, which reads back as the same
		// pair.
		if (progress != null) {
			parcel.writeInt(1)
			parcel.writeInt(progress)
		} else
			parcel.writeInt(0)
		if (no != null) {
			parcel.writeInt(1)
			parcel.writeInt(no)
		} else
			parcel.writeInt(0)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SiswaDetailKelasDao> = object : Parcelable.Creator<SiswaDetailKelasDao> {
			override fun createFromParcel(parcel: Parcel): SiswaDetailKelasDao {
				val progres = if (parcel.readInt() != 0) parcel.readInt() else null
				val no = if (parcel.readInt() != 0) parcel.readInt() else null
				return SiswaDetailKelasDao(progres, no)
			}
			override fun newArray(size: Int) = arrayOfNulls<SiswaDetailKelasDao?>(size)
		}
	}
}
