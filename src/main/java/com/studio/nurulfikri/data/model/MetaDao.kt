/*
 * Holds a response's status code, paging values and two message strings, filled by Gson from the
 * JSON keys in the SerializedName annotations, and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must agree field for field: the status
 * code, then three optional values each behind a presence flag, then three strings. Any field
 * added or reordered has to change in both places. CREATOR is what Android calls to rebuild an
 * instance, and it just hands the parcel to that constructor.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MetaDao (
        @SerializedName("status_code")
        val statusCode: Int,
        @SerializedName("has_next")
        val hasNext: Boolean? = null,
        @SerializedName("page")
        val page: Int? = null,
        @SerializedName("total_pages")
        val totalPage: Int? = null,
        @SerializedName("per_page")
        val perPage: String? = null,
        @SerializedName("error_messages")
        val errorMessage: String? = null,
        @SerializedName("messages")
        val errorMessageKampus: String? = null
): Parcelable {

        /**
         * Reads in exactly the order writeToParcel writes, and a 0 flag gives null without reading
         * a value. For example, a parcel holding 200, 1, 1, 0, 1, 5 gives statusCode 200, hasNext
         * true, page null and totalPage 5. Strings need no flag because readString returns null
         * for a null entry.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString(),
                parcel.readString(),
        parcel.readString()) {
        }

        /**
         * 0 means no field holds a file descriptor.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(statusCode)
                // Nullable values are written as a presence flag followed by the value
                if (hasNext != null) {
                        parcel.writeInt(1)
                        // Writing 1 or 0 after the presence flag keeps false and null apart when
                        // the object is read back.
                        parcel.writeInt(if (hasNext) 1 else 0)
                } else {
                        parcel.writeInt(0)
                }
                if (page != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(page)
                } else {
                        parcel.writeInt(0)
                }
                if (totalPage != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(totalPage)
                } else {
                        parcel.writeInt(0)
                }
                // These strings are written without a flag, because writeString records null
                // itself.
                parcel.writeString(perPage)
                parcel.writeString(errorMessage)
                parcel.writeString(errorMessageKampus)
        }

        companion object CREATOR : Parcelable.Creator<MetaDao> {
                override fun createFromParcel(parcel: Parcel): MetaDao {
                        return MetaDao(parcel)
                }

                override fun newArray(size: Int): Array<MetaDao?> {
                        return arrayOfNulls(size)
                }
        }
}
