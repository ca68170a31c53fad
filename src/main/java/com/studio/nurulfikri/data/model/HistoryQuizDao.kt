/*
 * Holds quiz history parsed from JSON, passable between Android components as Parcelable.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Either field is null if absent.
 */
@Parcelize
data class HistoryQuizDao(

	@field:SerializedName("progres")
	val progres: List<ProgressHistoryAnswerQuizDao>? = null,

	@field:SerializedName("nilai")
	val nilai: NilaiHistoryUserDao? = null
) : Parcelable
