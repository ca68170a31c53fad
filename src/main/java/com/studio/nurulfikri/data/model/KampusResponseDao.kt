/*
 * Carries the class, forum, campus and teacher data of one response and lets Android pass it
 * between components as a Parcel. writeToParcel emits the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together. Nested items write and read themselves through their own writeToParcel and CREATOR.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Response model parsed by Gson; the serialized names map the JSON keys. The server keys the
 * campus by its username, so "kampus" is read from this app's campus key "nurulfikricom".
 */
data class KampusResponseDao(
        @SerializedName("kelas_list")
        val kelasList: List<KelasDao>? = null,

        @SerializedName("forum_list")
        val forum: List<ForumDao>? = null,

        @SerializedName("nurulfikricom")
        val kampus: KampusDao? = null,

        @SerializedName("pengajar_list")
        val pengajarList: List<UserDao>? = null
) : Parcelable {

    // Each nullable field is preceded by a 1/0 presence flag; lists also carry their size
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: two classes, no forum, a campus and an empty teacher list write 1, 2, class,
        // class, 0, 1, campus, 1, 0. An empty list still writes flag 1 with size 0, so it comes
        // back empty rather than null.
        if (kelasList != null) {
            parcel.writeInt(1)
            parcel.writeInt(kelasList.size)
            for (item in kelasList) {
                // Items get no null flag of their own, so the reader calls the item CREATOR
                // directly once per counted element.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (forum != null) {
            parcel.writeInt(1)
            parcel.writeInt(forum.size)
            for (item in forum) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (kampus != null) {
            parcel.writeInt(1)
            kampus.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (pengajarList != null) {
            parcel.writeInt(1)
            parcel.writeInt(pengajarList.size)
            for (item in pengajarList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<KampusResponseDao> {
        override fun createFromParcel(parcel: Parcel): KampusResponseDao {
            var kelasList: ArrayList<KelasDao>? = null
            // Any nonzero flag counts as present. These reads must follow the exact field order of
            // writeToParcel, or every later value is misread.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                kelasList = ArrayList(size)
                for (index in 0 until size) {
                    kelasList.add(KelasDao.CREATOR.createFromParcel(parcel))
                }
            }
            var forum: ArrayList<ForumDao>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                forum = ArrayList(size)
                for (index in 0 until size) {
                    forum.add(ForumDao.CREATOR.createFromParcel(parcel))
                }
            }
            // The single campus object has a presence flag but no size.
            val kampus = if (parcel.readInt() != 0) KampusDao.CREATOR.createFromParcel(parcel) else null
            var pengajarList: ArrayList<UserDao>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                pengajarList = ArrayList(size)
                for (index in 0 until size) {
                    pengajarList.add(UserDao.CREATOR.createFromParcel(parcel))
                }
            }
            return KampusResponseDao(kelasList, forum, kampus, pengajarList)
        }

        override fun newArray(size: Int): Array<KampusResponseDao?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KampusResponseDao> = Creator()
    }
}
