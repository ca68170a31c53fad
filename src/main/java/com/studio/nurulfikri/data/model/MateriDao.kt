/*
 * Carries one record of nineteen optional fields, each tied to a JSON key by its Gson name, and
 * copies it into and out of a Parcel. writeToParcel emits fields in constructor order and CREATOR
 * rebuilds them by position, so the two lists must stay aligned field by field; one missing or
 * reordered read shifts every later read onto the wrong data. The extra data and soal objects
 * delegate to their own Parcelable code.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a reply lacking a key leaves that property null and callers must
 * null-check each one.
 */
data class MateriDao(@SerializedName("view_count")
                     val viewCount: Int? = null,
                     @SerializedName("extra_data")
                     val extraData: ExtraDataMateriDao? = null,
                     @SerializedName("quiz")
                     val quiz: String? = null,
                     @SerializedName("end_date")
                     val endDate: String? = null,
                     @SerializedName("title")
                     val title: String? = null,
                     @SerializedName("text")
                     val text: String? = null,
                     @SerializedName("section")
                     val section: Int? = null,
                     @SerializedName("no")
                     val no: Int? = null,
                     @SerializedName("tipe")
                     val tipe: String? = null,
                     @SerializedName("start_date")
                     val startDate: String? = null,
                     @SerializedName("diskusi_count")
                     val diskusiCount: Int? = null,
                     @SerializedName("html")
                     val html: String? = null,
                     @SerializedName("link")
                     val link: String? = null,
                     @SerializedName("soal")
                     val soal: SoalMateriDao? = null,
                     @SerializedName("duration_total")
                     val durationTotal: Int? = null,
                     @SerializedName("source_url")
                     val sourceUrl: String? = null,
                     @SerializedName("pub_date")
                     val pubDate: String? = null,
                     @SerializedName("id")
                     val id: String? = null,
                     @SerializedName("structured_text")
                     val structuredText: Boolean? = null) : Parcelable {

    // Nullable non-string values are preceded by a presence flag: 1 when set, 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: viewCount 42 writes 1 then 42, while null writes only 0, so the record's length
        // in the parcel varies with which fields are set.
        if (viewCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(viewCount)
        } else {
            parcel.writeInt(0)
        }
        if (extraData != null) {
            parcel.writeInt(1)
            // The nested object is written inline after its flag, so its own layout decides where
            // the quiz string begins.
            extraData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Strings carry no flag because Parcel.writeString accepts null and readString returns it,
        // so one call covers both cases.
        parcel.writeString(quiz)
        parcel.writeString(endDate)
        parcel.writeString(title)
        parcel.writeString(text)
        if (section != null) {
            parcel.writeInt(1)
            parcel.writeInt(section)
        } else {
            parcel.writeInt(0)
        }
        if (no != null) {
            parcel.writeInt(1)
            parcel.writeInt(no)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(tipe)
        parcel.writeString(startDate)
        if (diskusiCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(diskusiCount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(html)
        parcel.writeString(link)
        if (soal != null) {
            parcel.writeInt(1)
            soal.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (durationTotal != null) {
            parcel.writeInt(1)
            parcel.writeInt(durationTotal)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sourceUrl)
        parcel.writeString(pubDate)
        parcel.writeString(id)
        // Booleans become ints: true writes 1 then 1, false writes 1 then 0, and null writes a
        // single 0.
        if (structuredText != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (structuredText) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MateriDao> {
        override fun createFromParcel(parcel: Parcel): MateriDao {
            // Kotlin evaluates arguments left to right, so each flag readInt runs before the value
            // it guards; the argument order must match the write order exactly, and the last pair
            // turns the stored 1 or 0 back into true or false.
            return MateriDao(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) ExtraDataMateriDao.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) SoalMateriDao.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
        }

        /**
         * Returns an array of null slots of the requested size for the framework to fill with
         * unparcelled items.
         */
        override fun newArray(size: Int): Array<MateriDao?> {
            return arrayOfNulls(size)
        }
    }
}
