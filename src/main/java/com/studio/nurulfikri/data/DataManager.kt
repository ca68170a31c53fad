/*
 * Forwards each call to KelasKampusApi and returns the API's Single as is, with no schedulers,
 * mapping or error handling added here, so callers handle all three. Most methods pass their
 * arguments straight through, but several reorder them into the API's order, and the upload
 * methods first turn a File or plain text into multipart request bodies.
 */
package com.studio.nurulfikri.data

import com.studio.nurulfikri.data.local.post.EditProfileM
import com.studio.nurulfikri.data.local.post.LoginPostM
import com.studio.nurulfikri.data.local.post.PostCommentM
import com.studio.nurulfikri.data.local.post.PostForumKelasFlowM
import com.studio.nurulfikri.data.local.post.PostForumKelasM
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.data.local.post.PostReviewKelasM
import com.studio.nurulfikri.data.local.post.PostTestMatchObject
import com.studio.nurulfikri.data.local.post.PostTestMultipleObject
import com.studio.nurulfikri.data.local.post.PostTimeFlowM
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
import com.studio.nurulfikri.data.remote.KelasKampusApi
import com.studio.nurulfikri.util.createFilePart
import com.studio.nurulfikri.util.createImagePart

import io.reactivex.Single

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Singleton
class DataManager
@Inject
constructor(private val kelasKampusApi: KelasKampusApi) {

    // Login and register both return LoginResponse, so callers can handle a successful
    // registration the same way as a login.
    fun postLogin(post: LoginPostM): Single<LoginResponse> {
        return kelasKampusApi.postLogin(post)
    }

    fun postRegister(post: RegisterPostM): Single<LoginResponse> {
        return kelasKampusApi.postRegister(post)
    }

    fun postForgotPassword(user: String): Single<SimpleResponse> {
        return kelasKampusApi.postForgotPassword(user)
    }

    fun checkUsername(username: String): Single<SimpleResponse> {
        return kelasKampusApi.checkUsername(username)
    }

    fun getUserCredential(): Single<LoginResponse> {
        return kelasKampusApi.getUserCredential()
    }

    fun checkEmail(email: String): Single<SimpleResponse> {
        return kelasKampusApi.checkEmail(email)
    }

    // The arguments arrive as (page, kampus), but the API takes (kampus, page). For example,
    // getListKelas(2, "x") calls kelasKampusApi.getListKelas("x", 2). The two forum list methods
    // below make the same swap, so keep the order matched when changing either signature.
    fun getListKelas(page: Int, kampus: String): Single<BaseResponse<KelasListResponseDao>> {
        return kelasKampusApi.getListKelas(kampus, page)
    }

    fun getListForum(page: Int, kampus: String): Single<BaseResponse<ForumListResponseDao>> {
        return kelasKampusApi.getListForum(kampus, page)
    }

    fun getListForumFollowing(page: Int, kampus: String): Single<BaseResponse<ForumListResponseDao>> {
        return kelasKampusApi.getListForumFollowing(kampus, page)
    }

    // At the API the order becomes idForum, kampus, page, with page moved from the middle to the
    // end.
    fun getListForumDetail(
        idForum: String, page: Int, kampus: String
    ): Single<BaseResponse<CommentListDao>> {
        return kelasKampusApi.getListForumDetail(idForum, kampus, page)
    }

    fun getKelasDetail(id: String, user: String): Single<BaseResponse<KelasDetailDao>> {
        return kelasKampusApi.getKelasDetail(id)
    }

    fun getModulKelas(id: String): Single<BaseResponse<ModulKelasDao>> {
        return kelasKampusApi.getModulKelas(id)
    }

    fun postReviewKelas(idKelas: String, post: PostReviewKelasM): Single<SimpleResponse> {
        return kelasKampusApi.postReviewKelas(idKelas, post)
    }

    fun getListProvinsi(): Single<BaseResponse<ProvinsiListDao>> {
        return kelasKampusApi.getListProvinsi()
    }

    fun getListCity(id: String): Single<BaseResponse<ProvinsiDetailDao>> {
        return kelasKampusApi.getListCity(id)
    }

    fun editProfile(post: EditProfileM): Single<BaseResponse<EditProfileDao>> {
        return kelasKampusApi.editProfile(post)
    }

    // Joining a class maps to the API's ikutiKelas call and sends only the class id.
    fun registerKelas(idKelas: String): Single<SimpleResponse> {
        return kelasKampusApi.ikutiKelas(idKelas)
    }

    fun leaveKelas(id: String, user: String): Single<SimpleResponse> {
        return kelasKampusApi.leaveKelas(id, user)
    }

    // Both class-detail forum lists keep the (id, page) order. They differ only in which API
    // method they call.
    fun getListForumDetailKelas(id: String, page: Int): Single<BaseResponse<ForumListResponseDao>> {
        return kelasKampusApi.getListForumInDetailKelas(id, page)
    }

    fun getListForumDetailKelasOverview(id: String, page: Int): Single<BaseResponse<ForumListResponseDao>> {
        return kelasKampusApi.getListForumInDetailKelasOverview(id, page)
    }

    // postForum already uses the API's (kampus, body) order. editForum below moves kampus ahead of
    // the body.
    fun postForum(kampus: String, post: PostForumM): Single<SimpleResponse> {
        return kelasKampusApi.postForum(kampus, post)
    }

    fun editForum(idForum: String, post: PostForumM, kampus: String): Single<BaseResponse<ForumDetailDao>> {
        return kelasKampusApi.editForum(idForum, kampus, post)
    }

    fun deleteForum(idForum: String, kampus: String): Single<SimpleResponse> {
        return kelasKampusApi.deleteForum(idForum, kampus)
    }

    // Here kampus comes after the body, but the API takes it first. postForumInFlow below does the
    // same.
    fun postForumInKelas(post: PostForumKelasM, kampus: String): Single<SimpleResponse> {
        return kelasKampusApi.postForumInKelas(kampus, post)
    }

    fun postForumInFlow(post: PostForumKelasFlowM, kampus: String): Single<SimpleResponse> {
        return kelasKampusApi.postForumInFlow(kampus, post)
    }

    fun getListProgressPeserta(idKelas: String, page: Int): Single<BaseResponse<ProgressPesertaResponseDao>> {
        return kelasKampusApi.getListProgressPeserta(idKelas, page)
    }

    // Splits the post into flowId and count and adds the fixed string "android" as the third
    // argument, so the PostTimeFlowM object itself is never sent.
    fun postTimeFlow(post: PostTimeFlowM): Single<SimpleResponse> {
        return kelasKampusApi.postTimeFlow(post.flowId, post.count, "android")
    }

    fun getQuizDetail(id: String): Single<BaseResponse<QuizDetailDao>> {
        return kelasKampusApi.getQuizDetail(id)
    }

    fun getHistoryQuiz(id: String, username: String): Single<BaseResponse<HistoryQuizDao>> {
        return kelasKampusApi.getHistoryQuiz(id)
    }

    fun getNilaiHistoryQuiz(
        id: String, waktu: String, username: String
    ): Single<BaseResponse<NilaiHistoryDao>> {
        return kelasKampusApi.getHistoryNilaiQuiz(id, waktu)
    }

    // The quiz id moves ahead of the body, and the call goes to postTestMultipleFlow.
    fun postTestFlow(post: PostTestMultipleObject, idQuiz: String): Single<BaseResponse<PostTestFlowResponseDao>> {
        return kelasKampusApi.postTestMultipleFlow(idQuiz, post)
    }

    // All four values are forwarded, reordered so that the body comes last.
    fun postTestMatchFlow(
        post: PostTestMatchObject,
        idQuiz: String, type: String, username: String
    ): Single<BaseResponse<PostTestFlowResponseDao>> {
        return kelasKampusApi.postTestMatchFlow(idQuiz, type, username, post)
    }

    fun getIndex(kampus: String): Single<BaseResponse<KampusResponseDao>> {
        return kelasKampusApi.getIndex(kampus)
    }

    // This is the only result here not wrapped in BaseResponse, so callers read KampusSimpleDao
    // fields directly.
    fun getDataKampus(kampus: String): Single<KampusSimpleDao> {
        return kelasKampusApi.getDataKampus(kampus)
    }

    fun getStatistikUser(username: String): Single<BaseResponse<StatistikUserResponseDao>> {
        return kelasKampusApi.getStatistikUser(username)
    }

    // The arguments swap again: the API receives username first and page second.
    fun getStatistikDurasiUser(page: Int, username: String): Single<BaseResponse<DurasiStatistikResponseDao>> {
        return kelasKampusApi.getStatistikDurasiUser(username, page)
    }

    // The dashboard list and the full following list below take the same (kampus, page) order and
    // differ only in the API method they call.
    fun getFollowingKelasDashboard(kampus: String, page: Int): Single<BaseResponse<KelasFollowingResponseDao>> {
        return kelasKampusApi.getListKelasFollowingDashboard(kampus, page)
    }

    fun getFollowingKelas(kampus: String, page: Int): Single<BaseResponse<KelasFollowingResponseDao>> {
        return kelasKampusApi.getListKelasFollowing(kampus, page)
    }

    // The comment methods reorder arguments to (id, kampus, body). Edit and delete use the comment
    // id rather than the forum id.
    fun postComment(
        idForum: String, post: PostCommentM, kampus: String
    ): Single<SimpleResponse> {
        return kelasKampusApi.postComment(idForum, kampus, post)
    }

    fun editComment(
        idComment: String, post: PostCommentM, kampus: String
    ): Single<SimpleResponse> {
        return kelasKampusApi.editComment(idComment, kampus, post)
    }

    fun deleteComment(
        idComment: String, kampus: String
    ): Single<SimpleResponse> {
        return kelasKampusApi.deleteComment(idComment, kampus)
    }

    // keyword and kampus swap, so getSearch("abc", "x") calls kelasKampusApi.getSearch("x",
    // "abc").
    fun getSearch(keyword: String, kampus: String): Single<BaseResponse<SearchMainDao>> {
        return kelasKampusApi.getSearch(kampus, keyword)
    }

    fun postUpdateUserPicture(file: File): Single<BaseResponse<EditProfileDao>> {
        // The request body comes from createImagePart. It is then wrapped as the form field
        // "image", with the file's own name as the part's filename.
        val imageRequest = createImagePart(file)
        val filePart = MultipartBody.Part.createFormData(
            "image", file.name, imageRequest
        )
        return kelasKampusApi.editAvatar(filePart)
    }

    fun postTugasText(idQuiz: String, text: String): Single<BaseResponse<PostTestFlowResponseDao>> {
        // The text becomes its own text/plain request body, not a form field with a filename.
        val textPart = RequestBody.create(MediaType.parse("text/plain"), text)
        return kelasKampusApi.postTestTugasText(idQuiz, textPart)
    }

    fun postTugasFile(
        idQuiz: String, file: File, text: String
    ): Single<BaseResponse<PostTestFlowResponseDao>> {
        // Built like the avatar upload, but using createFilePart and the form field "files". The
        // text travels as a separate text/plain part in the same call.
        val fileRequest = createFilePart(file)
        val filePart = MultipartBody.Part.createFormData(
            "files", file.name, fileRequest
        )
        val textPart = RequestBody.create(MediaType.parse("text/plain"), text)
        return kelasKampusApi.postTestTugas(idQuiz, filePart, textPart)
    }

    // The voucher code is forwarded exactly as given, with no trimming or checking here.
    fun useVoucherKelas(codeVoucher: String): Single<BaseResponse<UseVoucherDao>> {
        return kelasKampusApi.useVoucherKelas(codeVoucher)
    }
}
