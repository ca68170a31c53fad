/*
 * Gson body holding a user, a Long time and a list of answers; each answer pairs a string with a
 * soal id, sent under the annotated keys.
 */
package com.studio.nurulfikri.data.local.post

import com.google.gson.annotations.SerializedName

data class PostTestMatchObject(
        @SerializedName("user") var user:String,
        @SerializedName("waktumengerjakan") var waktuMengerjakan:Long,
        @SerializedName("answer") var answer:List<Answer>){

    data class Answer(
            @SerializedName("jawaban") var answer:String,
            @SerializedName("soal_id") var soalId:String
    )
}
