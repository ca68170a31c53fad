/*
 * Wraps an optional UserDao from the JSON key user and carries it through a Parcel as a 0/1 flag
 * followed, when present, by the UserDao's fields.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EditProfileDao(@SerializedName("user") val user: UserDao? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditProfileDao> {
        override fun createFromParcel(parcel: Parcel): EditProfileDao {
            // Reading mirrors writeToParcel: the flag decides whether UserDao.CREATOR consumes the
            // data that follows.
            return EditProfileDao(if (parcel.readInt() == 0) null else UserDao.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<EditProfileDao?> {
            return arrayOfNulls(size)
        }
    }
}
