/*
 * Holds the four lists of a search result as parsed from JSON by Gson, and moves them through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the lists in the same
 * order (forumList, kelasList, kelasLainnya, userList). A Parcel has no field names, so each read
 * step consumes exactly what the matching write step produced.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchMainDao (
		@SerializedName("forum_list")
		val forumList : List<ForumDao>? = null,
		@SerializedName("kelas_list")
		val kelasList : List<KelasDao>? = null,
		@SerializedName("kelas_fitured")
		val kelasLainnya : List<KelasDao>? = null,
		@SerializedName("user_list")
		val userList : List<UserDao>? = null
) : Parcelable {
	
	override fun describeContents() = 0
	
	override fun writeToParcel(parcel: Parcel, i: Int) {
		// Each list is written as a presence flag, then its size, then each item's own parcel
		// record. A two-item list writes 1, 2 and two records, while a null list writes only 0.
		if (forumList != null) {
			parcel.writeInt(1)
			parcel.writeInt(forumList.size)
			for (forum in forumList)
				forum.writeToParcel(parcel, 0)
		} else parcel.writeInt(0)
		
		if (kelasList != null) {
			parcel.writeInt(1)
			parcel.writeInt(kelasList.size)
			for (kelas in kelasList)
				kelas.writeToParcel(parcel, 0)
		} else parcel.writeInt(0)
		if (kelasLainnya != null) {
			parcel.writeInt(1)
			parcel.writeInt(kelasLainnya.size)
			for (kelas in kelasLainnya)
				kelas.writeToParcel(parcel, 0)
		} else parcel.writeInt(0)
		if (userList != null) {
			parcel.writeInt(1)
			parcel.writeInt(userList.size)
			for (user in userList)
				user.writeToParcel(parcel, 0)
		} else parcel.writeInt(0)
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SearchMainDao> = object : Parcelable.Creator<SearchMainDao> {
			override fun createFromParcel(parcel: Parcel): SearchMainDao {
				var forumList: ArrayList<ForumDao>? = null
				if (parcel.readInt() != 0) {
					forumList = ArrayList()
					// The item count is read once, when the range is built, so it is consumed
					// before the first item. An empty list comes back as an empty ArrayList, not
					// null.
					for (i in 0 until parcel.readInt()) forumList.add(ForumDao.CREATOR.createFromParcel(parcel))
				}
				var kelasList: ArrayList<KelasDao>? = null
				if (parcel.readInt() != 0) {
					kelasList = ArrayList()
					for (i in 0 until parcel.readInt()) kelasList.add(KelasDao.CREATOR.createFromParcel(parcel))
				}
				var kelasLainnya: ArrayList<KelasDao>? = null
				if (parcel.readInt() != 0) {
					kelasLainnya = ArrayList()
					for (i in 0 until parcel.readInt()) kelasLainnya.add(KelasDao.CREATOR.createFromParcel(parcel))
				}
				var userList: ArrayList<UserDao>? = null
				if (parcel.readInt() != 0) {
					userList = ArrayList()
					for (i in 0 until parcel.readInt()) userList.add(UserDao.CREATOR.createFromParcel(parcel))
				}
				return SearchMainDao(forumList, kelasList, kelasLainnya, userList)
			}
			override fun newArray(size: Int) = arrayOfNulls<SearchMainDao?>(size)
		}
	}
}
