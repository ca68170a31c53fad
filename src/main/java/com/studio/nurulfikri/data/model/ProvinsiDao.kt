/*
 * Holds one entry decoded by Gson and parcels its fields in the order slug, id, no, title, which
 * createFromParcel reads back in the same order.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProvinsiDao(

	@field:SerializedName("slug")
	val slug: String? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("no")
	val no: Int? = null,

	@field:SerializedName("title")
	val title: String? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(slug)
		parcel.writeString(id)
		// no is the only field that is not a string. Parcel.writeString records null strings by
		// itself, but a nullable Int needs this explicit 0/1 flag before its value.
		if (no == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			parcel.writeInt(no)
		}
		parcel.writeString(title)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ProvinsiDao> {
		override fun createFromParcel(parcel: Parcel): ProvinsiDao {
			return ProvinsiDao(
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ProvinsiDao?> {
			return arrayOfNulls(size)
		}
	}
}
