/*
 * Holds two nullable flags decoded from the JSON keys transaksi_kelas and mengikuti_kelas, and
 * parcels each one as a presence flag followed by its value.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatusDetailKelasDao(

	@field:SerializedName("transaksi_kelas")
	val transaksiKelas: Boolean? = null,

	@field:SerializedName("mengikuti_kelas")
	val mengikutiKelas: Boolean? = null

) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (transaksiKelas != null) {
			parcel.writeInt(1)
			// A Boolean is stored as an int. True becomes 1, 1, false becomes 1, 0, and null
			// becomes just 0.
			parcel.writeInt(if (transaksiKelas) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (mengikutiKelas != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (mengikutiKelas) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<StatusDetailKelasDao> {
		override fun createFromParcel(parcel: Parcel): StatusDetailKelasDao {
			// After a non-zero presence flag, readInt() != 0 turns the stored int back into a
			// Boolean.
			return StatusDetailKelasDao(
					if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
					if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			)
		}

		override fun newArray(size: Int): Array<StatusDetailKelasDao?> {
			return arrayOfNulls(size)
		}
	}
}
