/*
 * Holds eight nullable strings decoded from the JSON keys html, perintah, karakter, pertanyaan,
 * text, tipe, jawaban and output. It parcels them as a flat sequence of strings in declaration
 * order.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StructuredTextDao(

	@field:SerializedName("html")
	val html: String? = null,

	@field:SerializedName("perintah")
	val perintah: String? = null,

	@field:SerializedName("karakter")
	val karakter: String? = null,

	@field:SerializedName("pertanyaan")
	val pertanyaan: String? = null,

	@field:SerializedName("text")
	val text: String? = null,

	@field:SerializedName("tipe")
	val tipe: String? = null,

	@field:SerializedName("jawaban")
	val jawaban: String? = null,

	@field:SerializedName("output")
	val output: String? = null

) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeString accepts null and readString gives null back, so these fields need no
		// presence flags, unlike the numeric and boolean models.
		parcel.writeString(html)
		parcel.writeString(perintah)
		parcel.writeString(karakter)
		parcel.writeString(pertanyaan)
		parcel.writeString(text)
		parcel.writeString(tipe)
		parcel.writeString(jawaban)
		parcel.writeString(output)
	}

	companion object CREATOR : Parcelable.Creator<StructuredTextDao> {
		override fun createFromParcel(parcel: Parcel): StructuredTextDao {
			// Constructor arguments are positional. Reading in a different order from
			// writeToParcel would silently swap values, such as pertanyaan and jawaban.
			return StructuredTextDao(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<StructuredTextDao?> {
			return arrayOfNulls(size)
		}
	}
}
