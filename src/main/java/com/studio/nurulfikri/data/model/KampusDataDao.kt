/*
 * Holds one record decoded from JSON by the SerializedName keys and passes it through an Android
 * Parcel. writeToParcel and the Parcel constructor walk the fields in the same order. Strings are
 * written directly, and the nullable privat, image and trial values are each prefixed with a
 * presence int, so any field that is added or moved must be changed in both.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KampusDataDao(

	@field:SerializedName("username")
	val username: String? = null,

	@field:SerializedName("privat")
	val privat: Boolean? = null,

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

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("tipe_organisasi")
	val tipeOrganisasi: String? = null
) : Parcelable {
	/**
	 * The second read is privat's flag, not a string, because privat is declared and written right
	 * after username. For example, privat = true is read as 1 then 1.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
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
		// An absent privat writes only 0, so the reader takes one int and moves straight on to
		// text.
		if (privat != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (privat) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(text)
		if (image != null) {
			parcel.writeInt(1)
			parcel.writeParcelable(image, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(get_logo)
		parcel.writeString(displayName)
		parcel.writeString(html)
		if (trial != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (trial) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(id)
		parcel.writeString(tipeOrganisasi)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<KampusDataDao> {
		override fun createFromParcel(parcel: Parcel): KampusDataDao {
			return KampusDataDao(parcel)
		}

		override fun newArray(size: Int): Array<KampusDataDao?> {
			return arrayOfNulls(size)
		}
	}
}
