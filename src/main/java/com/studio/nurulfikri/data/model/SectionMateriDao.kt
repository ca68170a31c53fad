/*
 * Carries one titled section of materi items plus an expanded flag, and moves it through a Parcel.
 * The reader takes the fields in exactly the order writeToParcel writes them: text, materi, title,
 * no, expanded.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionMateriDao (
		@SerializedName("text")
		val text : String? = null,
		@SerializedName("materi")
		val materi : List<MateriDao>? = null,
		@SerializedName("title")
		val title : String? = null,
		@SerializedName("no")
		val no : String? = null,
		@SerializedName("expanded")
		var expanded : Boolean = true
) : Parcelable {
	
	override fun describeContents() = 0
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(text)
		// The materi list gets a 1/0 presence flag followed by its size and each item, so a null
		// list and an empty list stay distinct after a round trip.
		if (materi != null) {
			parcel.writeInt(1)
			parcel.writeInt(materi.size)
			for (item in materi)
				item.writeToParcel(parcel, 0)
		} else parcel.writeInt(0)
		parcel.writeString(title)
		parcel.writeString(no)
		// Expanded goes out as 1 for true and 0 for false, and on read any nonzero int gives true.
		parcel.writeInt(if (expanded) 1 else 0)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SectionMateriDao> = object : Parcelable.Creator<SectionMateriDao> {
			override fun createFromParcel(parcel: Parcel): SectionMateriDao {
				val text = parcel.readString()
				var materi: ArrayList<MateriDao>? = null
				if (parcel.readInt() != 0) {
					materi = ArrayList()
					for (i in 0 until parcel.readInt()) materi.add(MateriDao.CREATOR.createFromParcel(parcel))
				}
				val title = parcel.readString()
				val no = parcel.readString()
				val expanded = (parcel.readInt() != 0)
				return SectionMateriDao(text, materi, title, no, expanded)
			}
			override fun newArray(size: Int) = arrayOfNulls<SectionMateriDao?>(size)
		}
	}
}
