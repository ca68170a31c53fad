/*
 * Carries a required class's image, title and id, filled by Gson from JSON and passed between
 * Android components as a Parcelable. The constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RequiredKelasDao(

        @field:SerializedName("image")
        val image: ImageKelasDao? = null,

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("id")
        val id: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readParcelable<ImageKelasDao>(ImageKelasDao::class.java.classLoader) else null,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (image != null) {
            parcel.writeInt(1)
            // writeParcelable also stores the class name, which readParcelable needs, together
            // with ImageKelasDao's class loader, to rebuild the image. The int flag before it
            // decides whether that read happens at all.
            parcel.writeParcelable(image, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequiredKelasDao> {
        override fun createFromParcel(parcel: Parcel): RequiredKelasDao {
            return RequiredKelasDao(parcel)
        }

        override fun newArray(size: Int): Array<RequiredKelasDao?> {
            return arrayOfNulls(size)
        }
    }
}
