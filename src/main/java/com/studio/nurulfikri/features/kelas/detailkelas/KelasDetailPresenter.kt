/*
 * Drives the class-detail screen by turning each user action into one DataManager request and
 * routing the response to a KelasDetailView callback. Each method follows the same path: it calls
 * checkViewAttached, shows a progress or loading indicator, runs the request through io-to-main
 * scheduling, hides the indicator, then branches on meta.statusCode (200 succeeds, 401 asks for
 * login where handled, anything else shows an error dialog). The user and campus name are read
 * from preferences once, at construction, and are reused by later requests. Some flows chain:
 * editProfile can start registerKelas. getDataDetailKelas merges three requests into one result
 * before it updates the view.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.EditProfileM
import com.studio.nurulfikri.data.local.post.PostForumKelasM
import com.studio.nurulfikri.data.local.post.PostReviewKelasM
import com.studio.nurulfikri.data.model.BaseResponse
import com.studio.nurulfikri.data.model.DetailKelasDaoZip
import com.studio.nurulfikri.data.model.EditProfileDao
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.ModulKelasDao
import com.studio.nurulfikri.data.model.ProvinsiDetailDao
import com.studio.nurulfikri.data.model.ProvinsiListDao
import com.studio.nurulfikri.data.model.SimpleResponse
import com.studio.nurulfikri.data.model.UseVoucherDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@ConfigPersistent
class KelasDetailPresenter
@Inject constructor(private val dataManager: DataManager,
                    preferencesHelper: PreferencesHelper): BasePresenter<KelasDetailView>() {

    // The non-null cast throws when the stored user is null or is not a UserDao, so a user must be
    // saved before this presenter is built; its username, or an empty string when null, is sent by
    // leaveKelas, getKelasRequired and getDataDetailKelas.
    private val user = preferencesHelper.getUser() as UserDao
    private val token = preferencesHelper.getToken()
    // Sent by postForumInKelas, with an empty string in its place when no campus name is stored.
    private val kampus= preferencesHelper.getKampusName()

    // Only statusCode 200 counts as success; any other code shows the server's errorMessage, and
    // if that is null the view only sees the progress indicator close. A failed request goes to
    // showError with the throwable itself.
    fun postReviewKelas(idKelas: String, post: PostReviewKelasM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Kirim Ulasan...")
        val disposable = dataManager.postReviewKelas(idKelas, post)
            .compose(SchedulerUtils.ioToMain<SimpleResponse>())
            .subscribe({ response ->
                mvpView?.let {
                    it.showProgress(false, "")
                    if (response.meta?.statusCode == 200){
                        it.resultPostReview()
                    }else{
                        response.meta?.errorMessage?.let { message -> it.showErrorDialogMessage(message) }
                    }
                }
            },{ e ->
                mvpView?.let { it.showProgress(false, ""); it.showError(e) }
            })

        addDisposable(disposable)
    }

    // No progress indicator is shown here. On 200 the province list is handed to the view first
    // and then the edit-profile dialog opens with isPrivate passed through, so the dialog opens
    // even when the list is absent; any failure shows the same fixed message.
    fun getListProvinsi(isPrivate: Boolean) {
        checkViewAttached()
        val disposable = dataManager.getListProvinsi()
            .compose(SchedulerUtils.ioToMain<BaseResponse<ProvinsiListDao>>())
            .subscribe({ response ->
                mvpView?.let {
                    if (response.meta?.statusCode == 200){
                        response.data?.provinsi?.let { provinsi -> it.resultGetListProvinsi(provinsi) }
                        it.showDialogEditProfile(isPrivate)
                    }else{
                        it.showErrorDialogMessage("Gagal mengambil data provinsi")
                    }
                }
            },{
                mvpView?.let { it.showErrorDialogMessage("Gagal mengambil data provinsi") }
            })

        addDisposable(disposable)
    }

    // Hides progress on every path although it never shows it, so it closes whatever indicator the
    // view opened before calling. Cities come from data.provinsi.kota and are skipped silently
    // when any part of that chain is null.
    fun getListCity(id: String) {
        checkViewAttached()
        val disposable = dataManager.getListCity(id)
            .compose(SchedulerUtils.ioToMain<BaseResponse<ProvinsiDetailDao>>())
            .subscribe({ response ->
                mvpView?.let {
                    it.showProgress(false, "")
                    if (response.meta?.statusCode == 200){
                        response.data?.provinsi?.kota?.let { kota -> it.resultGetListCity(kota) }
                    }else{
                        it.showErrorDialogMessage("Gagal mengambil data kota")
                    }
                }
            },{
                mvpView?.let { it.showProgress(false, ""); it.showErrorDialogMessage("Gagal mengambil data kota") }
            })

        addDisposable(disposable)
    }

    // On 200 the updated user goes to the view, and isPrivate then picks the next step: false
    // registers straight away (registerKelas shows its own "Daftar Kelas..." progress), true opens
    // the voucher dialog instead. Example: isPrivate=false with a 200 reply gives
    // resultEditProfile, then registerKelas(idKelas, post).
    fun editProfile(idKelas: String, post: EditProfileM, isPrivate: Boolean) {
        checkViewAttached()
        mvpView?.showProgress(true, "Update profil...")
        val disposable = dataManager.editProfile(post)
            .compose(SchedulerUtils.ioToMain<BaseResponse<EditProfileDao>>())
            .subscribe({ response ->
                mvpView?.let {
                    it.showProgress(false, "")
                    // A null response, meta or statusCode matches neither 401 nor 200, so it falls
                    // into the error branch.
                    when(response?.meta?.statusCode){
                        401->{
                            it.showLogin401()
                        }
                        200->{
                            response.data?.user?.let { user -> it.resultEditProfile(user) }
                            if (!isPrivate){
                                registerKelas(idKelas, post)
                            }else{
                                it.showDialogUseVoucher()
                            }
                        }else->{
                        it.showErrorDialogMessage("Gagal mengubah data")
                    }
                    }
                }
            },{
                mvpView?.let { it.showProgress(false, ""); it.showErrorDialogMessage("Gagal mengubah data") }
            })

        addDisposable(disposable)
    }

    // Reached directly or through editProfile; 401 asks for login, 200 reports success, and every
    // other code, including a missing one, shows a fixed message.
    fun registerKelas(idKelas: String, post: EditProfileM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Daftar Kelas...")
        val disposable = dataManager.registerKelas(idKelas)
            .compose(SchedulerUtils.ioToMain<SimpleResponse>())
            .subscribe({ response ->
                mvpView?.let {
                    it.showProgress(false, "")
                    when(response?.meta?.statusCode){
                        401->{
                            it.showLogin401()
                        }
                        200->{
                            it.resultRegisterKelas()
                        }else->{
                        it.showErrorDialogMessage("Gagal mendaftar kelas")
                    }
                    }
                }
            },{
                mvpView?.let { it.showProgress(false, ""); it.showErrorDialogMessage("Gagal mendaftar kelas") }
            })

        addDisposable(disposable)
    }

    // On 200 the view gets the class id from data.kelas.id, and nothing more if any part of that
    // chain is null. Other codes show errorMessageKampus, which is a different field from the
    // errorMessage read elsewhere in this presenter.
    fun useVoucher(voucher: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")
        val disposable = dataManager.useVoucherKelas(voucher)
            .compose(SchedulerUtils.ioToMain<BaseResponse<UseVoucherDao>>())
            .subscribe({ response ->
                mvpView?.let {
                    it.showProgress(false, "")
                    when(response?.meta?.statusCode){
                        401->{
                            it.showLogin401()
                        }
                        200->{
                            response.data?.kelas?.id?.let { id -> it.resultUseVoucher(id) }
                        }else->{
                        response.meta?.errorMessageKampus?.let { message -> it.showErrorDialogMessage(message) }
                    }
                    }
                }
            },{
                mvpView?.let { it.showProgress(false, ""); it.showErrorDialogMessage("Gagal menggunakan voucher") }
            })

        addDisposable(disposable)
    }

    // The class id and the stored username identify the membership to end; the outcomes follow the
    // same 401/200/other pattern as registerKelas.
    fun leaveKelas(idKelas: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Keluar dari kelas...")
        val disposable = dataManager.leaveKelas(idKelas, user.username ?: "")
            .compose(SchedulerUtils.ioToMain<SimpleResponse>())
            .subscribe({ response ->
                mvpView?.let {
                    it.showProgress(false, "")
                    when(response?.meta?.statusCode){
                        401->{
                            it.showLogin401()
                        }
                        200->{
                            it.resultLeaveKelas()
                        }else->{
                        it.showErrorDialogMessage("Gagal keluar kelas")
                    }
                    }
                }
            },{
                mvpView?.let { it.showProgress(false, ""); it.showErrorDialogMessage("Gagal keluar kelas") }
            })

        addDisposable(disposable)
    }

    // Uses the same getKelasDetail request as getDataDetailKelas, but sends the data to
    // resultRequiredKelas instead of rendering the page.
    fun getKelasRequired(id: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")
        val disposable = dataManager.getKelasDetail(id, user.username ?: "")
            .compose(SchedulerUtils.ioToMain<BaseResponse<KelasDetailDao>>())
            .subscribe({ response ->
                mvpView?.let {
                    it.showProgress(false, "")
                    if (response.meta?.statusCode == 200){
                        response.data?.let { data -> it.resultRequiredKelas(data) }
                    }else{
                        it.showErrorDialogMessage("Gagal mendapat data required kelas")
                    }
                }
            },{ e ->
                mvpView?.let { it.showProgress(false, ""); it.showError(e) }
            })

        addDisposable(disposable)
    }

    // The campus name captured at construction goes with the post; non-200 replies show the
    // server's errorMessage when there is one.
    fun postForumInKelas(post: PostForumKelasM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Kirim Pertanyaan...")
        val disposable = dataManager.postForumInKelas(post, kampus ?: "")
            .compose(SchedulerUtils.ioToMain<SimpleResponse>())
            .subscribe({ response ->
                mvpView?.let {
                    it.showProgress(false, "")
                    if (response.meta?.statusCode == 200){
                        it.resultPostForum()
                    }else{
                        response.meta?.errorMessage?.let { message -> it.showErrorDialogMessage(message) }
                    }
                }
            },{ e ->
                mvpView?.let { it.showProgress(false, ""); it.showError(e) }
            })

        addDisposable(disposable)
    }

    // Uses the full-page loading state rather than the progress dialog, and fills the header,
    // module sections and forum preview from one combined result.
    fun getDataDetailKelas(idKelas: String){
        checkViewAttached()
        mvpView?.showLoadingPage(true)
       // Single.zip emits only after all three requests succeed; if any one errors, the error
       // consumer receives that throwable and none of the three parts is rendered.
       val disposable =  Single.zip(dataManager.getKelasDetail(idKelas, user.username ?: ""),
           dataManager.getModulKelas(idKelas), dataManager.getListForumDetailKelasOverview(idKelas, 1),
            Function3<BaseResponse<KelasDetailDao>,BaseResponse<ModulKelasDao>,BaseResponse<ForumListResponseDao>, DetailKelasDaoZip> { detail, modul, forum ->
                DetailKelasDaoZip(detail,modul,forum)
            })

           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe({ zip ->
               mvpView?.let {
                   // Each part's status is checked independently, so a 401 or other failure on the
                   // detail still lets the modules and forum render below it.
                   when(zip.detail.meta?.statusCode){
                       200 ->{
                           zip.detail.data?.let { data -> it.showDetailKelas(data) }
                       }
                       401 ->{
                           it.showLogin401()
                       }
                       else ->{
                           it.showError(Throwable("No data"))
                       }
                   }
                   // A module reply other than 200 reports "Gagal mendapat materi" through
                   // showError but does not stop the forum check that follows.
                   if (zip.modul.meta?.statusCode == 200){
                       zip.modul.data?.let { data -> it.resultGetSectionModulKelas(data) }
                   }else{
                       it.showError(Throwable("Gagal mendapat materi"))
                   }
                   if (zip.forum.meta?.statusCode == 200){
                       zip.forum.data?.let { data -> it.showForumResponse(data) }
                   }else{
                       it.showError(Throwable("Gagal mendapat diskusi"))
                   }
                   // The loading page closes only after all three parts have been handled, and it
                   // closes on the error path as well.
                   it.showLoadingPage(false)
               }

           },{ e ->
               mvpView?.let {
                   it.showLoadingPage(false)
                   it.showError(e)
               }
           })

        addDisposable(disposable)
    }

}
