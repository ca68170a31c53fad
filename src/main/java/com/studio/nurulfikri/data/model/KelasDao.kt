/*
 * Holds one class record mapped from JSON by Gson through the SerializedName keys, with every
 * property nullable and defaulting to null, and makes it an Android Parcelable so it can travel
 * inside a Parcel. writeToParcel writes the properties in constructor order, and the Parcel
 * constructor reads them back in exactly that order, so the two must change together. Nullable
 * numbers, booleans, lists and nested objects get an int marker first, 1 for present and 0 for
 * null. Strings go through writeString and readString with no marker. Nested values are written
 * with their own writeToParcel and read through their CREATOR, except image, which uses
 * writeParcelable and readParcelable.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The Parcel constructor passes its values positionally into this parameter list, so reordering or
 * inserting a parameter also means changing the read sequence below and the write sequence in
 * writeToParcel.
 */
data class KelasDao(
    @SerializedName("harga") val harga: Int? = null,
    @SerializedName("duration_hour") val durationHour: String? = null,
    @SerializedName("required_kelas_detail") val requiredKelasDao: RequiredKelasDao? = null,
    @SerializedName("premium") val premium: Boolean? = null,
    @SerializedName("harga_total") val hargaTotal: Int? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("image") val image: ImageKelasDao? = null,
    @SerializedName("topik") val topik: List<TopikDao>? = null,
    @SerializedName("required_kelas") val requiredKelas: Boolean? = null,
    @SerializedName("user") val user: UserDao? = null,
    @SerializedName("pengajar") val pengajar: List<UserDao>? = null,
    @SerializedName("count_star") val countStar: Double? = null,
    @SerializedName("pub_date") val pubDate: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("siswa_count") val siswaCount: Int? = null,
    @SerializedName("view_count") val viewCount: Int? = null,
    @SerializedName("privat") val private: Boolean? = null,
    @SerializedName("required_kelas_id") val requiredKelasId: String? = null,
    @SerializedName("review_count") val reviewCount: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("star_list") val starList: StarListDao? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("html") val html: String? = null,
    @SerializedName("publish_date") val publishDate: String? = null,
    @SerializedName("kategori") val kategoriDao: KategoriDao? = null,
    @SerializedName("duration_minute") val durationMinute: String? = null,
    @SerializedName("pelajaran") val pelajaran: Int? = null,
    @SerializedName("diskon") val discount: Int? = null
): Parcelable {
    // Each argument consumes ints from the Parcel in the order writeToParcel produced them. For a
    // nullable Int the first readInt is the marker and the second is the value, so harga 5000
    // arrives as 1 then 5000, while a null harga is a single 0.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RequiredKelasDao.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readParcelable<ImageKelasDao>(ImageKelasDao::class.java.classLoader),
        // list is written as a size followed by the items, without per-item markers
        if (parcel.readInt() != 0) {
            // The size follows the marker, so an empty topik list is written as 1 then 0 and comes
            // back as an empty list, not null.
            val size = parcel.readInt()
            ArrayList<TopikDao>(size).apply {
                repeat(size) { add(TopikDao.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else UserDao.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) {
            // pengajar uses the same marker, size and items layout as topik.
            val size = parcel.readInt()
            ArrayList<UserDao>(size).apply {
                repeat(size) { add(UserDao.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else StarListDao.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else KategoriDao.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    // The flags argument is not forwarded, and every nested write passes 0 instead.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (harga != null) {
            parcel.writeInt(1)
            parcel.writeInt(harga)
        } else {
            parcel.writeInt(0)
        }
        // No marker here, because the Parcel string encoding already represents null.
        parcel.writeString(durationHour)
        if (requiredKelasDao != null) {
            parcel.writeInt(1)
            // The nested object is written inline without a class name, which is why the
            // constructor can read it directly through RequiredKelasDao.CREATOR.
            requiredKelasDao.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (premium != null) {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints: premium false gives 1 then 0, premium true gives
            // 1 then 1, and null gives a single 0. The reader turns any nonzero second int into
            // true.
            parcel.writeInt(if (premium) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (hargaTotal != null) {
            parcel.writeInt(1)
            parcel.writeInt(hargaTotal)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(text)
        if (image != null) {
            parcel.writeInt(1)
            // writeParcelable also stores the class name ahead of the data, and it pairs with
            // readParcelable and the ImageKelasDao class loader in the constructor.
            parcel.writeParcelable(image, 0)
        } else {
            parcel.writeInt(0)
        }
        if (topik != null) {
            parcel.writeInt(1)
            // The item count is written before the items because TopikDao entries carry no
            // per-item null marker.
            parcel.writeInt(topik.size)
            for (topikdao in topik) {
                topikdao.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (requiredKelas != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (requiredKelas) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (pengajar != null) {
            parcel.writeInt(1)
            parcel.writeInt(pengajar.size)
            for (userdao in pengajar) {
                userdao.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (countStar != null) {
            parcel.writeInt(1)
            // countStar is the only Double here, and its marker is an int followed by writeDouble,
            // matching readDouble on the read side.
            parcel.writeDouble(countStar)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(pubDate)
        parcel.writeString(slug)
        if (siswaCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(siswaCount)
        } else {
            parcel.writeInt(0)
        }
        if (viewCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(viewCount)
        } else {
            parcel.writeInt(0)
        }
        // private is a Kotlin modifier, but it can still be used here as a property name.
        if (private != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (private) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(requiredKelasId)
        if (reviewCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(reviewCount)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        if (starList != null) {
            parcel.writeInt(1)
            starList.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        parcel.writeString(html)
        parcel.writeString(publishDate)
        if (kategoriDao != null) {
            parcel.writeInt(1)
            kategoriDao.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(durationMinute)
        if (pelajaran != null) {
            parcel.writeInt(1)
            parcel.writeInt(pelajaran)
        } else {
            parcel.writeInt(0)
        }
        // discount is the last value written, and it must stay matched with the last argument of
        // the Parcel constructor.
        if (discount != null) {
            parcel.writeInt(1)
            parcel.writeInt(discount)
        } else {
            parcel.writeInt(0)
        }
    }

    // Zero declares that the written data contains no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes a static CREATOR field, which is what the Parcelable
    // framework looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<KelasDao> {
        override fun createFromParcel(parcel: Parcel) = KelasDao(parcel)
        /**
         * newArray supplies an array of nulls, sized to the request, for the Parcel to fill when
         * it reads arrays of KelasDao.
         */
        override fun newArray(size: Int): Array<KelasDao?> = arrayOfNulls(size)
    }
}
