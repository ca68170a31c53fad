/*
 * Holds a quiz's detail (question list and count, progress, quiz and score) as Gson fills it from
 * JSON, and carries it between Android components as a Parcelable. writeToParcel puts the fields
 * into the Parcel in declaration order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so both sides must change together. Nested objects are written
 * with their own writeToParcel and read with their own CREATOR, with no class names in the stream.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuizDetailDao(

        @field:SerializedName("soal")
        val soal: List<SoalMateriDao>? = null,

        @field:SerializedName("soal_count")
        val soalCount: Int? = null,

        @field:SerializedName("progres")
        val progres: ProgressQuizDao? = null,

        @field:SerializedName("quiz")
        val quiz: QuizDao? = null,

        @field:SerializedName("nilai")
        val nilai: NilaiQuizDao? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                // The element count follows the flag, so an empty list writes flag 1 and size 0
                // and reads back as an empty list, not null.
                val size = parcel.readInt()
                ArrayList<SoalMateriDao>(size).apply {
                    repeat(size) { add(SoalMateriDao.CREATOR.createFromParcel(parcel)) }
                }
            } else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) ProgressQuizDao.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) QuizDao.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) NilaiQuizDao.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (soal != null) {
            parcel.writeInt(1)
            parcel.writeInt(soal.size)
            for (dao in soal) {
                // Elements are written back to back with no separator, so two questions give 1, 2,
                // question, question. The reader depends on SoalMateriDao writing exactly what its
                // CREATOR reads.
                dao.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (soalCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(soalCount)
        } else {
            parcel.writeInt(0)
        }
        if (progres != null) {
            parcel.writeInt(1)
            progres.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (quiz != null) {
            parcel.writeInt(1)
            quiz.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (nilai != null) {
            parcel.writeInt(1)
            nilai.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuizDetailDao> {
        override fun createFromParcel(parcel: Parcel): QuizDetailDao {
            return QuizDetailDao(parcel)
        }

        override fun newArray(size: Int): Array<QuizDetailDao?> {
            return arrayOfNulls(size)
        }
    }
}
