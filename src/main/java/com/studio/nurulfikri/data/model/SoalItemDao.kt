/*
 * Maps one item from JSON through Gson and lets it travel between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor, reached through
 * CREATOR.createFromParcel, must handle the ten fields in exactly the same order, because the
 * Parcel holds bare values with no names. A field added in one place but not the other shifts
 * every later read. SoalMateriDao writes and reads these items inline inside its own Parcel.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * isSelected is both a var and a constructor property, so changing it changes what equals and
 * hashCode return for this data class.
 */
data class SoalItemDao(
    @SerializedName("html")
    val html: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("user_count")
    val userCount: Int? = null,
    @SerializedName("nilai")
    val nilai: Int? = null,
    @SerializedName("is_selected")
    var isSelected: Boolean = false,
    @SerializedName("no")
    val no: Int? = null,
    @SerializedName("hanya_text")
    val hanyaText: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("pub_date") val pubDate: String? = null,
    @SerializedName("id") val id: String? = null
) : Parcelable {
    // Nullable ints are stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(html)
        parcel.writeString(text)
        // For userCount 5 and nilai null, the next ints written are 1, 5, 0.
        if (userCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(userCount)
        } else {
            parcel.writeInt(0)
        }
        if (nilai != null) {
            parcel.writeInt(1)
            parcel.writeInt(nilai)
        } else {
            parcel.writeInt(0)
        }
        // This field has no presence flag because it cannot be null, and the reader treats any
        // nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        if (no != null) {
            parcel.writeInt(1)
            parcel.writeInt(no)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(hanyaText)
        parcel.writeString(image)
        parcel.writeString(pubDate)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework can find it as a static field when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SoalItemDao> {
        override fun createFromParcel(parcel: Parcel): SoalItemDao {
            return SoalItemDao(parcel)
        }

        override fun newArray(size: Int): Array<SoalItemDao?> {
            return arrayOfNulls(size)
        }
    }
}
