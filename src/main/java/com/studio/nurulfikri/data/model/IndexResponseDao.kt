/*
 * Carries three optional lists decoded from JSON under the keys in the SerializedName annotations,
 * and copies them through an Android Parcel. writeToParcel emits each list as a presence flag, a
 * count and then its elements. The Parcel constructor reads back the same three blocks in the same
 * order, so any change to one side must be made to both.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IndexResponseDao(

	@field:SerializedName("kelas_kategori")
	val kelasKategori: List<KelasDao>? = null,

	@field:SerializedName("forum_list")
	val forum: List<ForumDao>? = null,

	@field:SerializedName("kelas_fitured")
	val kelasFitured: List<KelasDao>? = null

) : Parcelable {
	/**
	 * Each block is read in field order. A flag of 0 yields null; otherwise the count sets how
	 * many elements the element CREATOR decodes. A written empty list (1, 0) therefore comes back
	 * as an empty list rather than null.
	 */
	constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            mutableListOf<KelasDao>().apply {
                repeat(parcel.readInt()) { add(KelasDao.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            mutableListOf<ForumDao>().apply {
                repeat(parcel.readInt()) { add(ForumDao.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            mutableListOf<KelasDao>().apply {
                repeat(parcel.readInt()) { add(KelasDao.CREATOR.createFromParcel(parcel)) }
            }
        } else null
		) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		kelasKategori?.let { list ->
			parcel.writeInt(1)
			parcel.writeInt(list.size)
			// Elements are written with no class tag, so the reader must call the matching CREATOR
			// directly.
			list.forEach { item ->
				item.writeToParcel(parcel, 0)			
			}

		} ?: parcel.writeInt(0)


		forum?.let { list ->
			parcel.writeInt(1)
			parcel.writeInt(list.size)
			list.forEach { item ->
				item.writeToParcel(parcel, 0)			
			}

		} ?: parcel.writeInt(0)

		kelasFitured?.let { list ->
			parcel.writeInt(1)
			parcel.writeInt(list.size)
			list.forEach { item ->
				item.writeToParcel(parcel, 0)			
			}

		} ?: parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<IndexResponseDao> {
		override fun createFromParcel(parcel: Parcel): IndexResponseDao {
			return IndexResponseDao(parcel)
		}

		override fun newArray(size: Int): Array<IndexResponseDao?> {
			return arrayOfNulls(size)
		}
	}
	

}
