/*
 * Holds one category with its text, image, topic list and publication details, and parcels it.
 * writeToParcel writes the fields in declaration order, and Creator.createFromParcel reads them in
 * the same order. Strings go through writeString and readString, which carry null themselves, so
 * only the image and the topic list need extra flags.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class KategoriDao(
        @SerializedName("text")
        val text: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("image")
        val image: ImageKelasDao? = null,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("topik")
        val topik: List<TopikDao>? = null,

        @SerializedName("pub_date")
        val pub_date: String? = null,

        @SerializedName("slug")
        val slug: String? = null
) : Parcelable {

    // Nullable parcelable fields are preceded by a 1/0 presence flag; the list also carries its size
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(title)
        if (image != null) {
            parcel.writeInt(1)
            // Unlike the topics, the image goes through writeParcelable, which also records its
            // class name. The reader must therefore use readParcelable with a class loader that
            // can find ImageKelasDao.
            parcel.writeParcelable(image, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(id)
        if (topik != null) {
            parcel.writeInt(1)
            parcel.writeInt(topik.size)
            for (item in topik) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(pub_date)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<KategoriDao> {
        override fun createFromParcel(parcel: Parcel): KategoriDao {
            val text = parcel.readString()
            val title = parcel.readString()
            val image = if (parcel.readInt() != 0) parcel.readParcelable<ImageKelasDao>(ImageKelasDao::class.java.classLoader) else null
            val id = parcel.readString()
            var topik: ArrayList<TopikDao>? = null
            // An empty topic list comes back as an empty list rather than null, because its flag
            // was written as 1 with size 0.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                topik = ArrayList(size)
                for (index in 0 until size) {
                    topik.add(TopikDao.CREATOR.createFromParcel(parcel))
                }
            }
            // pub_date is restored positionally as the sixth constructor argument, so it must stay
            // between topik and slug in both methods.
            val pubDate = parcel.readString()
            val slug = parcel.readString()
            return KategoriDao(text, title, image, id, topik, pubDate, slug)
        }

        override fun newArray(size: Int): Array<KategoriDao?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KategoriDao> = Creator()
    }
}
