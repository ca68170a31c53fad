/*
 * Describes one quiz as Gson maps it from JSON, with every field nullable, and carries it across
 * Android Parcels. writeToParcel writes the fields in constructor order: strings go in directly,
 * while each nullable Int or Boolean gets a 1/0 presence flag followed by its value only when
 * present. createFromParcel reads the same sequence by position, so the two methods must always
 * change together.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuizDao(

	@field:SerializedName("bantuan")
	val bantuan: Boolean? = null,

	@field:SerializedName("tipesoal")
	val tipeSoal: String? = null,

	@field:SerializedName("end_date")
	val endDate: String? = null,

	@field:SerializedName("text")
	val text: String? = null,

	@field:SerializedName("min_skor")
	val minSkor: Int? = null,

	@field:SerializedName("peserta")
	val peserta: Int? = null,

	@field:SerializedName("close")
	val close: Boolean? = null,

	@field:SerializedName("is_slide")
	val isSlide: Boolean? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("menit")
	val menit: Int? = null,

	@field:SerializedName("acaksoal")
	val acakSoal: Boolean? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("html")
	val html: String? = null,

	@field:SerializedName("flow_id")
	val flowId: String? = null,

	@field:SerializedName("soal_count")
	val soalCount: Int? = null
): Parcelable {
	/**
	 * Only ints and strings are written, so there are no file descriptors and no content flags to
	 * report.
	 */
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A Boolean that is present takes two ints: true gives 1 then 1, and false gives 1 then 0.
		// A null Boolean takes a single 0.
		if (bantuan != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (bantuan) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		// Strings need no presence flag because Parcel.writeString records null itself.
		parcel.writeString(tipeSoal)
		parcel.writeString(endDate)
		parcel.writeString(text)
		if (minSkor != null) {
			parcel.writeInt(1)
			parcel.writeInt(minSkor)
		} else {
			parcel.writeInt(0)
		}
		if (peserta != null) {
			parcel.writeInt(1)
			parcel.writeInt(peserta)
		} else {
			parcel.writeInt(0)
		}
		if (close != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (close) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (isSlide != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (isSlide) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(id)
		if (menit != null) {
			parcel.writeInt(1)
			parcel.writeInt(menit)
		} else {
			parcel.writeInt(0)
		}
		if (acakSoal != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (acakSoal) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(title)
		parcel.writeString(html)
		parcel.writeString(flowId)
		// This is the last value written, so createFromParcel must also read it last.
		if (soalCount != null) {
			parcel.writeInt(1)
			parcel.writeInt(soalCount)
		} else {
			parcel.writeInt(0)
		}
	}
	companion object {
		@JvmField
		val CREATOR = object: Parcelable.Creator<QuizDao> {
			// Kotlin evaluates constructor arguments left to right, so each read lands on the
			// matching parameter. Reordering either the parameters or the writes shifts every
			// later field.
			override fun createFromParcel(parcel: Parcel): QuizDao =
				QuizDao(
					if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() !=0 ) parcel.readInt() else null,
					if (parcel.readInt() !=0 ) parcel.readInt() else null,
					if (parcel.readInt() !=0 ) parcel.readInt() != 0 else null,
					if (parcel.readInt() !=0 ) parcel.readInt() != 0 else null,
					parcel.readString(),
					if (parcel.readInt() !=0 ) parcel.readInt() else null,
					if (parcel.readInt() !=0 ) parcel.readInt() != 0 else null,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() != 0) parcel.readInt() else null
				)

			// Allocates an array of the requested size filled with nulls, as Parcelable.Creator
			// requires.
			override fun newArray(size: Int): Array<QuizDao?> = arrayOfNulls(size)
		}
	}
}
