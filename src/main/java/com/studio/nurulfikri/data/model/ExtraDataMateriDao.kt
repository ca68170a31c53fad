/*
 * Holds extra details of a lesson item that Gson fills from the JSON keys in the annotations, and
 * lets Android pass the object between components through a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Nullable Int, Boolean and list fields are
 * each preceded by an int flag, 1 when present and 0 when null. Strings are written directly
 * because Parcel carries null strings itself. CREATOR is what Android calls to rebuild instances,
 * and it delegates to the Parcel constructor.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExtraDataMateriDao(
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("duration_total")
    val durationTotal: Int? = null,
    @SerializedName("converted")
    val converted: Boolean? = null,
    @SerializedName("video_320")
    val video320: String? = null,
    @SerializedName("video_480")
    val video480: String? = null,
    @SerializedName("word_count")
    val wordCount: String? = null,
    @SerializedName("structured_text")
    val structured_text: List<StructuredTextDao>? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping two reads on one
     * side shifts every later read and gives the object wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // A Boolean travels as an int after its flag, so a stored 1 reads back as true and a
            // stored 0 reads back as false.
            parcel.readInt() != 0
        } else {
            null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // presence flag, then element count, then each element
            val size = parcel.readInt()
            val list = ArrayList<StructuredTextDao>(size)
            // Each element is rebuilt by StructuredTextDao's creator, which reads back whatever
            // that element's writeToParcel wrote at this position.
            repeat(size) { list.add(StructuredTextDao.CREATOR.createFromParcel(parcel)) }
            list
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        if (durationTotal != null) {
            parcel.writeInt(1)
            parcel.writeInt(durationTotal)
        } else {
            parcel.writeInt(0)
        }
        if (converted != null) {
            parcel.writeInt(1)
            // For example, converted = false writes 1 and then 0, while converted = null writes
            // only a single 0.
            parcel.writeInt(if (converted) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(video320)
        parcel.writeString(video480)
        parcel.writeString(wordCount)
        if (structured_text != null) {
            parcel.writeInt(1)
            parcel.writeInt(structured_text.size)
            structured_text.forEach {it.writeToParcel(parcel, 0)}
        }
        else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraDataMateriDao> {
        override fun createFromParcel(parcel: Parcel): ExtraDataMateriDao {
            return ExtraDataMateriDao(parcel)
        }

        override fun newArray(size: Int): Array<ExtraDataMateriDao?> {
            return arrayOfNulls(size)
        }
    }
}
