/*
 * Declares the app's REST calls for Retrofit: sign-in and registration, campus classes and their
 * modules, forum threads and comments, quizzes and their submissions, profile and avatar,
 * statistics and vouchers. Each method returns an RxJava Single that issues the request when
 * subscribed and emits one parsed response or an error. Segments in braces are filled from the
 * @Path argument of the same name, so argument order need not follow the URL. Most responses come
 * wrapped in BaseResponse, while account calls return LoginResponse or SimpleResponse and
 * getDataKampus returns KampusSimpleDao as is.
 */
package com.studio.nurulfikri.data.remote

import com.studio.nurulfikri.data.local.post.EditProfileM
import com.studio.nurulfikri.data.local.post.LoginPostM
import com.studio.nurulfikri.data.local.post.PostCommentM
import com.studio.nurulfikri.data.local.post.PostForumKelasFlowM
import com.studio.nurulfikri.data.local.post.PostForumKelasM
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.data.local.post.PostReviewKelasM
import com.studio.nurulfikri.data.local.post.PostTestMatchObject
import com.studio.nurulfikri.data.local.post.PostTestMultipleObject
import com.studio.nurulfikri.data.local.post.RegisterPostM
import com.studio.nurulfikri.data.model.BaseResponse
import com.studio.nurulfikri.data.model.CommentListDao
import com.studio.nurulfikri.data.model.DurasiStatistikResponseDao
import com.studio.nurulfikri.data.model.EditProfileDao
import com.studio.nurulfikri.data.model.ForumDetailDao
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.HistoryQuizDao
import com.studio.nurulfikri.data.model.KampusResponseDao
import com.studio.nurulfikri.data.model.KampusSimpleDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.KelasFollowingResponseDao
import com.studio.nurulfikri.data.model.KelasListResponseDao
import com.studio.nurulfikri.data.model.LoginResponse
import com.studio.nurulfikri.data.model.ModulKelasDao
import com.studio.nurulfikri.data.model.NilaiHistoryDao
import com.studio.nurulfikri.data.model.PostTestFlowResponseDao
import com.studio.nurulfikri.data.model.ProgressPesertaResponseDao
import com.studio.nurulfikri.data.model.ProvinsiDetailDao
import com.studio.nurulfikri.data.model.ProvinsiListDao
import com.studio.nurulfikri.data.model.QuizDetailDao
import com.studio.nurulfikri.data.model.SearchMainDao
import com.studio.nurulfikri.data.model.SimpleResponse
import com.studio.nurulfikri.data.model.StatistikUserResponseDao
import com.studio.nurulfikri.data.model.UseVoucherDao

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths under "v1/" (register checks "v2/") from base_url; every request carries
 * "Authorization: Bearer <token>" once a token is stored; post models go as JSON bodies named by
 * their properties/@SerializedName, scalar posts as form fields; paged lists take "page" plus
 * "per_page=30" (KampusConstant.PER_PAGE_LIST).
 */
interface KelasKampusApi {

    /**
     * The credentials go as the JSON body, and the answer is the LoginResponse itself, not wrapped
     * in BaseResponse.
     */
    @POST("v1/login")
    fun postLogin(@Body post: LoginPostM): Single<LoginResponse>

    @POST("v2/register")
    fun postRegister(@Body post: RegisterPostM): Single<LoginResponse>

    /**
     * The request is form-encoded, so the single value is sent as user=<value> in the request
     * body.
     */
    @FormUrlEncoded
    @POST("v1/forgot-password")
    fun postForgotPassword(@Field("user") user: String): Single<SimpleResponse>

    /**
     * This is an availability check sent as a GET: the username travels as a query parameter, for
     * example v2/register/check-username?username=abc.
     */
    @GET("v2/register/check-username")
    fun checkUsername(@Query("username") username: String): Single<SimpleResponse>

    /**
     * Returns the same LoginResponse type as login and register, so callers can handle all three
     * results alike.
     */
    @GET("v1/user")
    fun getUserCredential(): Single<LoginResponse>

    @GET("v2/register/check-email")
    fun checkEmail(@Query("email") email: String): Single<SimpleResponse>

    /**
     * Retrofit appends the page after the fixed per_page, so getListKelas("abc", 2) requests
     * v1/kampus/abc/kelas?per_page=30&page=2.
     */
    @GET("v1/kampus/{kampus}/kelas?per_page=30")
    fun getListKelas(
        @Path("kampus") kampus: String, @Query("page") page: Int
    ): Single<BaseResponse<KelasListResponseDao>>

    @GET("v1/kampus/{kampus}/forum?per_page=30")
    fun getListForum(
        @Path("kampus") kampus: String, @Query("page") page: Int
    ): Single<BaseResponse<ForumListResponseDao>>

    @GET("v1/kampus/{kampus}/forum/following?per_page=30")
    fun getListForumFollowing(
        @Path("kampus") kampus: String, @Query("page") page: Int
    ): Single<BaseResponse<ForumListResponseDao>>

    /**
     * Arguments are matched to {id} and {kampus} by name, so idForum can come first here although
     * {kampus} comes first in the path.
     */
    @GET("v1/kampus/{kampus}/forum/{id}/comment?per_page=30")
    fun getListForumDetail(
        @Path("id") idForum: String, @Path("kampus") kampus: String, @Query("page") page: Int
    ): Single<BaseResponse<CommentListDao>>

    @GET("v1/kelas/{id}")
    fun getKelasDetail(@Path("id") id: String): Single<BaseResponse<KelasDetailDao>>

    @GET("v1/kelas/{id}/modul")
    fun getModulKelas(@Path("id") id: String): Single<BaseResponse<ModulKelasDao>>

    @POST("v1/kelas/{id}/review")
    fun postReviewKelas(@Path("id") idKelas: String, @Body post: PostReviewKelasM): Single<SimpleResponse>

    @GET("v1/provinsi")
    fun getListProvinsi(): Single<BaseResponse<ProvinsiListDao>>

    @GET("v1/provinsi/{id}")
    fun getListCity(@Path("id") id: String): Single<BaseResponse<ProvinsiDetailDao>>

    @POST("v1/user/profile")
    fun editProfile(@Body post: EditProfileM): Single<BaseResponse<EditProfileDao>>

    @POST("v1/kelas/{id}/ikuti")
    fun ikutiKelas(@Path("id") idKelas: String): Single<SimpleResponse>

    /**
     * Leaving uses DELETE on the same path that ikutiKelas POSTs to, and the username goes as a
     * query parameter because no body is sent.
     */
    @DELETE("v1/kelas/{id}/ikuti")
    fun leaveKelas(@Path("id") id: String, @Query("username") user: String): Single<SimpleResponse>

    @GET("v1/kelas/{id}/forum?per_page=30")
    fun getListForumInDetailKelas(
        @Path("id") id: String, @Query("page") page: Int
    ): Single<BaseResponse<ForumListResponseDao>>

    /**
     * Paging works as in getListForumInDetailKelas but on the overview sub-path; both take the
     * class id, not a campus.
     */
    @GET("v1/kelas/{id}/forum/overview?per_page=30")
    fun getListForumInDetailKelasOverview(
        @Path("id") id: String, @Query("page") page: Int
    ): Single<BaseResponse<ForumListResponseDao>>

    @POST("v1/kampus/{kampus}/forum")
    fun postForum(@Path("kampus") kampus: String, @Body post: PostForumM): Single<SimpleResponse>

    /**
     * PUT replaces the thread and, unlike postForum, returns the updated ForumDetailDao inside
     * BaseResponse.
     */
    @PUT("v1/kampus/{kampus}/forum/{id}")
    fun editForum(
        @Path("id") idForum: String, @Path("kampus") kampus: String, @Body post: PostForumM
    ): Single<BaseResponse<ForumDetailDao>>

    @DELETE("v1/kampus/{kampus}/forum/{id}")
    fun deleteForum(@Path("id") idForum: String, @Path("kampus") kampus: String): Single<SimpleResponse>

    @POST("v1/kampus/{kampus}/forum/kelas")
    fun postForumInKelas(@Path("kampus") kampus: String, @Body post: PostForumKelasM): Single<SimpleResponse>

    @POST("v1/kampus/{kampus}/forum/flow")
    fun postForumInFlow(@Path("kampus") kampus: String, @Body post: PostForumKelasFlowM): Single<SimpleResponse>

    @GET("v1/kelas/{id}/peserta?per_page=30")
    fun getListProgressPeserta(
        @Path("id") idKelas: String, @Query("page") page: Int
    ): Single<BaseResponse<ProgressPesertaResponseDao>>

    /**
     * Both values are form fields: count is sent as the long's decimal text, for example
     * count=120&platform=android.
     */
    @FormUrlEncoded
    @POST("v1/flow/{id}/time")
    fun postTimeFlow(
        @Path("id") flowId: String, @Field("count") count: Long, @Field("platform") platform: String
    ): Single<SimpleResponse>

    @GET("v1/quiz/{id}")
    fun getQuizDetail(@Path("id") id: String): Single<BaseResponse<QuizDetailDao>>

    @GET("v1/quiz/{id}/history")
    fun getHistoryQuiz(@Path("id") id: String): Single<BaseResponse<HistoryQuizDao>>

    /**
     * The waktu value is passed unchanged as a query parameter next to the quiz id in the path.
     */
    @GET("v1/quiz/{id}/history/nilai")
    fun getHistoryNilaiQuiz(
        @Path("id") id: String, @Query("waktu") waktu: String
    ): Single<BaseResponse<NilaiHistoryDao>>

    @POST("v1/quiz/{id}/answer")
    fun postTestMultipleFlow(
        @Path("id") idQuiz: String, @Body post: PostTestMultipleObject
    ): Single<BaseResponse<PostTestFlowResponseDao>>

    /**
     * This call mixes three inputs: {id} from the path, type and username as query parameters, and
     * the answers as the JSON body.
     */
    @POST("v1/quiz/{id}/answer/match")
    fun postTestMatchFlow(
        @Path("id") idQuiz: String, @Query("type") type: String, @Query("username") username: String,
        @Body post: PostTestMatchObject
    ): Single<BaseResponse<PostTestFlowResponseDao>>

    @GET("v1/kampus/{kampus}")
    fun getIndex(@Path("kampus") kampus: String): Single<BaseResponse<KampusResponseDao>>

    /**
     * Unlike getIndex on the parent path, this returns KampusSimpleDao directly without the
     * BaseResponse wrapper.
     */
    @GET("v1/kampus/{kampus}/data")
    fun getDataKampus(@Path("kampus") kampus: String): Single<KampusSimpleDao>

    @GET("v1/user/{username}/statistik")
    fun getStatistikUser(@Path("username") username: String): Single<BaseResponse<StatistikUserResponseDao>>

    /**
     * This is paged like the lists: page is appended after per_page=30 on the user's statistik
     * path.
     */
    @GET("v1/user/{username}/statistik/durasi?per_page=30")
    fun getStatistikDurasiUser(
        @Path("username") username: String, @Query("page") page: Int
    ): Single<BaseResponse<DurasiStatistikResponseDao>>

    @GET("v1/kampus/{kampus}/kelas/following/dashboard?per_page=30")
    fun getListKelasFollowingDashboard(
        @Path("kampus") kampus: String, @Query("page") page: Int
    ): Single<BaseResponse<KelasFollowingResponseDao>>

    @GET("v1/kampus/{kampus}/kelas/following?per_page=30")
    fun getListKelasFollowing(
        @Path("kampus") kampus: String, @Query("page") page: Int
    ): Single<BaseResponse<KelasFollowingResponseDao>>

    @POST("v1/kampus/{kampus}/forum/{id}/comment")
    fun postComment(
        @Path("id") idForum: String, @Path("kampus") kampus: String, @Body post: PostCommentM
    ): Single<SimpleResponse>

    /**
     * Comment edits and deletes address the comment by its own id under the campus, not under the
     * forum thread it was posted to.
     */
    @PUT("v1/kampus/{kampus}/comment/{id}")
    fun editComment(
        @Path("id") idComment: String, @Path("kampus") kampus: String, @Body post: PostCommentM
    ): Single<SimpleResponse>

    @DELETE("v1/kampus/{kampus}/comment/{id}")
    fun deleteComment(@Path("id") idComment: String, @Path("kampus") kampus: String): Single<SimpleResponse>

    /**
     * encoded = true inserts the keyword verbatim, so callers must percent-encode it themselves; a
     * raw space or & would reach the URL unescaped.
     */
    @GET("v1/kampus/{kampus}/search")
    fun getSearch(
        @Path("kampus") kampus: String, @Query(value = "q", encoded = true) keyword: String
    ): Single<BaseResponse<SearchMainDao>>

    @Multipart
    @POST("v1/user/avatar")
    fun editAvatar(@Part image: MultipartBody.Part): Single<BaseResponse<EditProfileDao>>

    /**
     * This is a text-only submission: the RequestBody is sent as a multipart part named text.
     */
    @Multipart
    @POST("v1/quiz/{id}/tugas/text")
    fun postTestTugasText(
        @Path("id") idQuiz: String, @Part("text") text: RequestBody
    ): Single<BaseResponse<PostTestFlowResponseDao>>

    /**
     * This is a file submission: the file part names itself, and the text part is sent alongside
     * it under the name text.
     */
    @Multipart
    @POST("v1/quiz/{id}/tugas")
    fun postTestTugas(
        @Path("id") idQuiz: String, @Part files: MultipartBody.Part, @Part("text") text: RequestBody
    ): Single<BaseResponse<PostTestFlowResponseDao>>

    /**
     * The voucher code is a form field, code=<value>, and the result comes back inside
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST("v1/voucher")
    fun useVoucherKelas(@Field("code") codeVoucher: String): Single<BaseResponse<UseVoucherDao>>
}
