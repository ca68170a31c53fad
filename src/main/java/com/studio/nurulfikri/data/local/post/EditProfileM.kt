/*
 * Request body for a profile edit. Gson maps each property to the snake_case or Indonesian JSON
 * key in its annotation, and Parcelable lets the object be put into a Bundle or Intent and rebuilt
 * on the other side.
 */
package com.studio.nurulfikri.data.local.post

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EditProfileM(
    @SerializedName("text") val text: String,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("provinsi_id") val provinsiId: String,
    @SerializedName("kota_id") val kotaId: String,
    @SerializedName("birthday") val birthday: String,
    @SerializedName("telp") val telp: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("pekerjaan") val pekerjaan: String
) : Parcelable
{
    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Fields are written in constructor order. createFromParcel reads them back positionally, so
    // adding or reordering a field needs the same change in both places, or values land in the
    // wrong properties.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(displayName)
        dest.writeString(provinsiId)
        dest.writeString(kotaId)
        dest.writeString(birthday)
        dest.writeString(telp)
        dest.writeString(gender)
        dest.writeString(pekerjaan)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditProfileM> = object : Parcelable.Creator<EditProfileM> {
            // Eight sequential reads fill the constructor arguments text through pekerjaan, in the
            // order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): EditProfileM = EditProfileM(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
            // Used by Android when a typed array of these objects is unparcelled. The slots start
            // null.
            override fun newArray(size: Int): Array<EditProfileM?> = arrayOfNulls(size)
        }
    }
}
