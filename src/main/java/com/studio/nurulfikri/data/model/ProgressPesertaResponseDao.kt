/*
 * Wraps the siswa_list array from a JSON response and parcels it as a flag, then a count, then
 * each ProgressPesertaDao written inline.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ProgressPesertaResponseDao(

	@field:SerializedName("siswa_list")
	val siswaList: List<ProgressPesertaDao>? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (siswaList == null) {
			parcel.writeInt(0)
		}
		else {
			parcel.writeInt(1)
			// The count tells the reader how many entries to rebuild. An empty list writes flag 1
			// and size 0, so it reads back as an empty list, not as null.
			parcel.writeInt(siswaList.size)
			siswaList.forEach { item -> item.writeToParcel(parcel, 0) }
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ProgressPesertaResponseDao> {
		override fun createFromParcel(parcel: Parcel): ProgressPesertaResponseDao {
			return ProgressPesertaResponseDao(
				parcel.readInt().let { if (it == 0) null else parcel.readInt().let {
					ArrayList<ProgressPesertaDao>(it).apply {
						repeat(it) {
							add(ProgressPesertaDao.createFromParcel(parcel))
						}
					}
				} }
			)
		}

		override fun newArray(size: Int): Array<ProgressPesertaResponseDao?> {
			return arrayOfNulls(size)
		}
	}
}
