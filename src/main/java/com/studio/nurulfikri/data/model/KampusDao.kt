/*
 * Holds one record decoded from JSON by the SerializedName keys and lets it cross an Android
 * Parcel. writeToParcel writes the ten fields in declaration order, and the Parcel constructor
 * reads them in that same order. Strings go in directly, while the nullable image and the Boolean
 * each get a leading presence int.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KampusDao(

	@field:SerializedName("username")
	val username: String? = null,

	@field:SerializedName("get_logo_small")
	val getLogoSmall: String? = null,

	@field:SerializedName("text")
	val text: String? = null,

	@field:SerializedName("image")
	val image: ImageDao? = null,

	@field:SerializedName("get_logo")
	val get_logo: String? = null,

	@field:SerializedName("display_name")
	val displayName: String? = null,

	@field:SerializedName("html")
	val html: String? = null,

	@field:SerializedName("trial")
	val trial: Boolean? = null,

	@field:SerializedName("get_absolute_url")
	val get_absolute_url: String? = null,

	@field:SerializedName("id")
	val id: String? = null
) : Parcelable {
	/**
	 * Arguments follow declaration order, so each read must line up with the matching write. A
	 * nullable Boolean takes two ints: trial = false is read from 1, 0, and null is read from a
	 * lone 0.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readParcelable<ImageDao>(ImageDao::class.java.classLoader) else null,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		parcel.readString(),
		parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(username)
		parcel.writeString(getLogoSmall)
		parcel.writeString(text)
		// Writes the presence flag that the reading constructor checks before it reads
		// ImageDao.
		if (image != null) {
			parcel.writeInt(1)
			parcel.writeParcelable(image, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(get_logo)
		parcel.writeString(displayName)
		parcel.writeString(html)
		// A nullable Boolean becomes a presence int and, only when present, a 1 or 0 value.
		if (trial != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (trial) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(get_absolute_url)
		parcel.writeString(id)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<KampusDao> {
		override fun createFromParcel(parcel: Parcel): KampusDao {
			return KampusDao(parcel)
		}

		override fun newArray(size: Int): Array<KampusDao?> {
			return arrayOfNulls(size)
		}
	}
}
