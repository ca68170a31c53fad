/*
 * Holds one user's profile as parsed from JSON, with each property filled by Gson from the key in
 * its @SerializedName; every field is nullable, so absent keys leave it null. The same object
 * travels between Android components as a Parcel: writeToParcel flattens it and the CREATOR
 * companion rebuilds it through the Parcel constructor, which must read the fields in exactly the
 * order they were written.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserDao(

	@field:SerializedName("username")
	val username: String? = null,

	@field:SerializedName("display_name")
	val displayName: String? = null,

	@field:SerializedName("akses_token")
	val aksesToken: String? = null,

	@field:SerializedName("image")
	val image: ImageDao? = null,

	@field:SerializedName("avatar")
	val avatar: String? = null,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("birthday")
	val birthDay: String? = null,

	@field:SerializedName("gender")
	val gender: String? = null,

	@field:SerializedName("position")
	val position: String? = null,

	@field:SerializedName("jabatan")
	val jabatan: String? = null,

	@field:SerializedName("provinsi")
	val provinsi: String? = null,

	@field:SerializedName("city")
	val city: String? = null,

	@field:SerializedName("provinsi_id")
	val provinsiId: String? = null,

	@field:SerializedName("kota_id")
	val kotaId: String? = null,

	@field:SerializedName("telp")
	val telp: String? = null,

	@field:SerializedName("about")
	val about: String? = null,

	@field:SerializedName("siswa")
	val siswa: SiswaDetailKelasDao? = null
) : Parcelable {
	/**
	 * Reads in the write order; image and siswa are preceded by a presence flag.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readParcelable<ImageDao>(ImageDao::class.java.classLoader) else null,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) SiswaDetailKelasDao.CREATOR.createFromParcel(parcel) else null) {
	}

	/**
	 * Field order here must match the Parcel constructor one for one; inserting a property in only
	 * one of the two shifts every later read onto the wrong value.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(username)
		parcel.writeString(displayName)
		parcel.writeString(aksesToken)
		// The 1/0 flag lets the reader skip absent objects: with image null only a 0 is written,
		// so the reader sees 0 and moves straight on to avatar.
		if (image != null) {
			parcel.writeInt(1)
			parcel.writeParcelable(image, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(avatar)
		parcel.writeString(email)
		parcel.writeString(birthDay)
		parcel.writeString(gender)
		parcel.writeString(position)
		parcel.writeString(jabatan)
		parcel.writeString(provinsi)
		parcel.writeString(city)
		parcel.writeString(provinsiId)
		parcel.writeString(kotaId)
		parcel.writeString(telp)
		parcel.writeString(about)
		if (siswa != null) {
			parcel.writeInt(1)
			// This is written inline without a class name, unlike image above, so the reader must
			// use SiswaDetailKelasDao.CREATOR directly rather than readParcelable.
			siswa.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<UserDao> {
		override fun createFromParcel(parcel: Parcel): UserDao {
			return UserDao(parcel)
		}

		override fun newArray(size: Int): Array<UserDao?> {
			return arrayOfNulls(size)
		}
	}
}
