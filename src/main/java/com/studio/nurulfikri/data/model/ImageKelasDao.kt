/*
 * Groups logo and cover image strings in several sizes, mapped by Gson from snake_case JSON keys
 * and passable as a Parcelable.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Unlike ImageDao it also has cover_big and cover_small; all ten fields are nullable and stay null
 * when their key is absent from the JSON.
 */
@Parcelize
data class ImageKelasDao(
		@field:SerializedName("logo_extra_small")
		val logoExtraSmall: String? = null,

		@field:SerializedName("cover_big")
		val coverBig: String? = null,

		@field:SerializedName("logo")
		val logo: String? = null,

		@field:SerializedName("cover_medium")
		val coverMedium: String? = null,

		@field:SerializedName("cover")
		val cover: String? = null,

		@field:SerializedName("logo_small")
		val logoSmall: String? = null,

		@field:SerializedName("logo_medium")
		val logoMedium: String? = null,

		@field:SerializedName("cover_sosial")
		val coverSosial: String? = null,

		@field:SerializedName("cover_small")
		val coverSmall: String? = null,

		@field:SerializedName("logo_big")
		val logoBig: String? = null
) : Parcelable
