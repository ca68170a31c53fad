/*
 * Carries a progress entry decoded by Gson, with nested kelas and user objects, and writes it to a
 * Parcel so it can pass between Android components. Writing and reading must use the same order:
 * kelas, id, persen, pubDate, user. Each nullable field that is not a string gets a 0/1 presence
 * flag before it.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgressPesertaDao(

	@field:SerializedName("kelas")
	val kelas: KelasDao? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("persen")
	val persen: Int? = null,

	@field:SerializedName("pub_date")
	val pubDate: String? = null,

	@field:SerializedName("user")
	val user: UserDao? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (kelas == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			// The nested object appends its own fields inline, so CREATOR rebuilds it with
			// KelasDao.createFromParcel right after the flag rather than through readParcelable.
			kelas.writeToParcel(parcel, 0)
		}
		parcel.writeString(id)
		if (persen == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			parcel.writeInt(persen)
		}
		parcel.writeString(pubDate)
		if (user == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			user.writeToParcel(parcel, 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ProgressPesertaDao> {
		override fun createFromParcel(parcel: Parcel): ProgressPesertaDao {
			return ProgressPesertaDao(
				parcel.readInt().let { if (it == 0) null else KelasDao.createFromParcel(parcel) },
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readInt().let { if (it == 0) null else UserDao.createFromParcel(parcel) }
			)
		}

		override fun newArray(size: Int): Array<ProgressPesertaDao?> {
			return arrayOfNulls(size)
		}
	}
}
