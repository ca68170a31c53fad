/*
 * Holds one record that Gson fills from JSON through the SerializedName keys, and flattens it into
 * an Android Parcel. writeToParcel and CREATOR.createFromParcel must visit the fields in the same
 * order: the three strings first, then dinilai and skor.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgressHistoryAnswerQuizDao(

	@field:SerializedName("pub_date")
	val pubDate: String? = null,

	@field:SerializedName("user")
	val user: String? = null,

	@field:SerializedName("hasil_id")
	val hasilId: String? = null,

	@field:SerializedName("dinilai")
	val dinilai: Boolean? = null,

	@field:SerializedName("skor")
	val skor: Int? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(pubDate)
		parcel.writeString(user)
		parcel.writeString(hasilId)
		// A null Boolean writes only a 0 flag; otherwise a 1 flag comes before the value. The
		// reader therefore consumes one int for null and two ints when a value is present.
		if (dinilai == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			parcel.writeInt(if (dinilai) 1 else 0)
		}
		if (skor == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			parcel.writeInt(skor)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ProgressHistoryAnswerQuizDao> {
		override fun createFromParcel(parcel: Parcel): ProgressHistoryAnswerQuizDao {
			return ProgressHistoryAnswerQuizDao(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readInt() else null
			)
		}

		override fun newArray(size: Int): Array<ProgressHistoryAnswerQuizDao?> {
			return arrayOfNulls(size)
		}
	}
}
