/*
 * Holds the detail payload for one kelas, filled by Gson from the JSON keys named in the
 * annotations, and flattens it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep. Each of the eight fields is preceded by an int
 * presence flag, 1 for present and 0 for null. The reader consumes the same ints in the same
 * order.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class KelasDetailDao(

	@field:SerializedName("status")
	val status: StatusDetailKelasDao? = null,

	@field:SerializedName("publisher")
	val publisher: UserDao? = null,

	@field:SerializedName("progres_belajar")
	val progresBelajar: List<ProgressBelajarDao>? = null,

	@field:SerializedName("mengikuti")
	val mengikuti: Boolean? = null,

	@field:SerializedName("reviews")
	val review: List<ReviewDao>? = null,

	@field:SerializedName("kelas")
	val kelas: KelasDao? = null,

	@field:SerializedName("review_saya")
	val reviewSaya: ReviewSayaDao? = null,

	@field:SerializedName("user")
	val user: UserDao? = null
) : Parcelable {

	override fun describeContents(): Int = 0

	/**
	 * Field order here is the wire format. Moving or adding a field without the same change in
	 * createFromParcel shifts every later read. Nested objects are always written with flags 0,
	 * whatever flags came in.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (status != null) {
			dest.writeInt(1)
			status.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
		if (publisher != null) {
			dest.writeInt(1)
			publisher.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
		if (progresBelajar != null) {
			dest.writeInt(1)
			// The element count follows the presence flag so the reader knows how many
			// ProgressBelajarDao records to pull. An empty list writes 1 then 0 and comes back as
			// an empty list, not null.
			dest.writeInt(progresBelajar.size)
			progresBelajar.forEach { it.writeToParcel(dest, 0) }
		} else {
			dest.writeInt(0)
		}
		// The nullable Boolean takes one or two ints, flag then value, so null, false and true
		// become 0, then 1 0, then 1 1.
		if (mengikuti != null) {
			dest.writeInt(1)
			dest.writeInt(if (mengikuti) 1 else 0)
		} else {
			dest.writeInt(0)
		}
		if (review != null) {
			dest.writeInt(1)
			dest.writeInt(review.size)
			review.forEach { it.writeToParcel(dest, 0) }
		} else {
			dest.writeInt(0)
		}
		if (kelas != null) {
			dest.writeInt(1)
			kelas.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
		if (reviewSaya != null) {
			dest.writeInt(1)
			reviewSaya.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
		if (user != null) {
			dest.writeInt(1)
			user.writeToParcel(dest, 0)
		} else {
			dest.writeInt(0)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<KelasDetailDao> {
			// Reads strictly in the order writeToParcel wrote. A nonzero flag means the value
			// follows; zero leaves the field null and consumes nothing more for it.
			override fun createFromParcel(parcel: Parcel): KelasDetailDao {
				val status = if (parcel.readInt() != 0) {
					StatusDetailKelasDao.CREATOR.createFromParcel(parcel)
				} else null
				val publisher = if (parcel.readInt() != 0) {
					UserDao.CREATOR.createFromParcel(parcel)
				} else null
				val progresBelajar = if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					// MutableList runs the initializer once per index in order, so elements return
					// in their original order. For example, count 3 reads three ProgressBelajarDao
					// records in sequence.
					MutableList(size) { ProgressBelajarDao.CREATOR.createFromParcel(parcel) }
				} else null
				val mengikuti = if (parcel.readInt() != 0) {
					parcel.readInt() != 0
				} else null
				val review = if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					MutableList(size) { ReviewDao.CREATOR.createFromParcel(parcel) }
				} else null
				val kelas = if (parcel.readInt() != 0) {
					KelasDao.CREATOR.createFromParcel(parcel)
				} else null
				val reviewSaya = if (parcel.readInt() != 0) {
					ReviewSayaDao.CREATOR.createFromParcel(parcel)
				} else null
				// publisher and user share the UserDao type and are told apart only by their
				// position in the stream.
				val user = if (parcel.readInt() != 0) {
					UserDao.CREATOR.createFromParcel(parcel)
				} else null
				return KelasDetailDao(status, publisher, progresBelajar, mengikuti, review, kelas, reviewSaya, user)
			}

			override fun newArray(size: Int): Array<KelasDetailDao?> = arrayOfNulls(size)
		}
	}
}
