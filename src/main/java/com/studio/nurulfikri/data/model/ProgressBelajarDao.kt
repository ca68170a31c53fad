/*
 * Holds a nested KelasDao, a percentage, two strings and a nested UserDao parsed by Gson, and
 * makes them Parcelable. Fields go into the parcel in constructor order, and createFromParcel must
 * read them in exactly that order. kelas and user are handed to the nested types' own parcel
 * methods.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgressBelajarDao(
    /** key mapped to "kelas" **/
    @SerializedName("kelas") val kelas: KelasDao? = null,

    /** key mapped to "persen" **/
    @SerializedName("persen") val persen: Int? = null,

    /** key mapped to "pub_date" **/
    @SerializedName("pub_date") val pubDate: String? = null,

    /** key mapped to "id" **/
    @SerializedName("id") val id: String? = null,

    /** key mapped to "user" **/
    @SerializedName("user") val user: UserDao? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProgressBelajarDao> {
        override fun createFromParcel(parcel: Parcel): ProgressBelajarDao {
            // kelas, persen and user are each preceded by a presence int, so a null costs one int.
            // pubDate and id rely on readString returning null when null was written.
            return ProgressBelajarDao(
                parcel.let { if (it.readInt() != 0) KelasDao.createFromParcel(it) else null },
                parcel.let { if (it.readInt() != 0) it.readInt() else null },
                parcel.readString(),
                parcel.readString(),
                parcel.let { if (it.readInt() != 0) UserDao.createFromParcel(it) else null }
            )
        }

        override fun newArray(size: Int): Array<ProgressBelajarDao?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // nullable fields are written as a presence flag followed by the value
        parcel.run {
            kelas?.let {
                writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: writeInt(0)
            // A persen of 0 writes 1, 0 and reads back as 0, while null writes only 0 and reads
            // back as null.
            persen?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(pubDate)
            writeString(id)
            // user is written last, so its presence int directly follows id's string.
            user?.let {
                writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: writeInt(0)
        }
    }
}
