/*
 * Groups avatar and cover image strings in several sizes, mapped by Gson from snake_case JSON keys
 * and passable between Android components as a Parcelable.
 */
package com.studio.nurulfikri.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable and defaults to null, so a missing size or variant stays null instead of
 * failing the parse.
 */
@Parcelize
data class ImageDao(
		@field:SerializedName("avatar_big")
		val avatarBig: String? = null,
		@field:SerializedName("avatar_small")
		val avatarSmall: String?=null,

		@field:SerializedName("cover")
		val cover: String? = null,

		@field:SerializedName("avatar")
		val avatar: String? = null,

		@field:SerializedName("avatar_medium")
		val avatarMedium: String? = null,

		@field:SerializedName("cover_sosial")
		val coverSosial: String? = null,

		@field:SerializedName("avatar_extra_big")
		val avatarExtraBig: String? = null,

		@field:SerializedName("cover_medium")
		val coverMedium: String? = null,

		@field:SerializedName("avatar_extra_small")
		val avatarExtraSmall: String? = null
) : Parcelable
