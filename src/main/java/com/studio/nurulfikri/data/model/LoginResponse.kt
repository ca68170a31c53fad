/*
 * Holds a login reply made of optional meta and user parts, named after the "meta" and "user" JSON
 * keys, and moves it through a Parcel. writeToParcel puts each part behind a flag and CREATOR
 * reads flag and part back in the same order, so both sides must change together.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoginResponse(@SerializedName("meta")
                         val meta: MetaDao? = null,
                         @SerializedName("user")
                         val user: UserDao? = null) : Parcelable {

    // Each nullable value is preceded by a presence flag: 1 when set, 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            // A 0 flag yields null without calling the nested creator; for example a null meta
            // costs one int, and the next int read is user's flag.
            return LoginResponse(
                if (parcel.readInt() != 0) MetaDao.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) UserDao.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }
}
