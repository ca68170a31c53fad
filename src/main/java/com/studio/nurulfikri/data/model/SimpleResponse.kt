/*
 * Wraps an optional MetaDao for Gson parsing and Parcel transfer. A leading int of 1 means a meta
 * record follows and 0 means meta is null. createFromParcel checks that flag before asking
 * MetaDao.CREATOR to read.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SimpleResponse (
		@SerializedName("meta")
		val meta : MetaDao? = null
) : Parcelable {
	
	override fun describeContents() = 0
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (meta != null) {
			parcel.writeInt(1)
			meta.writeToParcel(parcel, 0)
		} else
			parcel.writeInt(0)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SimpleResponse> = object : Parcelable.Creator<SimpleResponse> {
			override fun createFromParcel(parcel: Parcel) = SimpleResponse(if (parcel.readInt() != 0) MetaDao.CREATOR.createFromParcel(parcel) else null)
			override fun newArray(size: Int) = arrayOfNulls<SimpleResponse?>(size)
		}
	}
}
