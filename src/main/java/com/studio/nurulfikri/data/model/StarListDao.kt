/*
 * Maps a JSON object whose keys are "1" to "5" into five optional ints and makes it Parcelable.
 * writeToParcel and the private Parcel constructor both go in the order one, two, three, four,
 * five. A written Parcel therefore holds five to ten ints: one flag per field, plus the value when
 * it is present.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StarListDao(
    @SerializedName("1")
    val one: Int? = null,
    @SerializedName("2")
    val two: Int? = null,
    @SerializedName("3")
    val three: Int? = null,
    @SerializedName("4")
    val four: Int? = null,
    @SerializedName("5")
    val five: Int? = null
) : Parcelable {
    // Each nullable int is stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    /**
     * For one = 4, two = null and the other three = 0, the ints written are 1, 4, 0, 1, 0, 1, 0,
     * 1, 0. A value of zero still gets a flag of 1, so it reads back as 0 rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (one != null) {
            parcel.writeInt(1)
            parcel.writeInt(one)
        } else {
            parcel.writeInt(0)
        }
        if (two != null) {
            parcel.writeInt(1)
            parcel.writeInt(two)
        } else {
            parcel.writeInt(0)
        }
        if (three != null) {
            parcel.writeInt(1)
            parcel.writeInt(three)
        } else {
            parcel.writeInt(0)
        }
        if (four != null) {
            parcel.writeInt(1)
            parcel.writeInt(four)
        } else {
            parcel.writeInt(0)
        }
        if (five != null) {
            parcel.writeInt(1)
            parcel.writeInt(five)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StarListDao> {
        override fun createFromParcel(parcel: Parcel): StarListDao {
            return StarListDao(parcel)
        }

        /**
         * Gives the framework an array of nulls of the requested size for it to fill.
         */
        override fun newArray(size: Int): Array<StarListDao?> {
            return arrayOfNulls(size)
        }
    }
}
