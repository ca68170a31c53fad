/*
 * Generic Gson reply holding optional meta details and a nullable payload of type T.
 */
package com.studio.nurulfikri.data.model

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("meta")
    val meta: MetaDao? = null,

    @SerializedName("data")
    val data: T? = null
)
