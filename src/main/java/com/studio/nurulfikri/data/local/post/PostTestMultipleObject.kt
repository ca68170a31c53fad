/*
 * Gson body carrying type, kelas id, quiz id, api key, user and a Long time, plus the answers
 * list. Each property is sent under its annotated key, so kelasId goes out as kelas_id.
 */
package com.studio.nurulfikri.data.local.post

import com.google.gson.annotations.SerializedName

data class PostTestMultipleObject(
        @SerializedName("type") var type:String,
        @SerializedName("kelas_id") var kelasId:String,
        @SerializedName("quiz_id") var quizId:String,
        @SerializedName("api_key") var apiKey:String,
        @SerializedName("user") var user:String,
        @SerializedName("waktumengerjakan") var waktuMengerjakan:Long,
        @SerializedName("answer") var answer:List<Answer>){

    /**
     * Unlike the answer in PostTestMatchObject, this one sends a pilihan id and a number rather
     * than free text.
     */
    data class Answer(
            @SerializedName("pilihan_id") var pilihanId:String,
            @SerializedName("no") var no:Int,
            @SerializedName("soal_id") var soalId:String
    )
}
