/*
 * Drives the profile screen: each public method checks that the view is attached, runs a
 * DataManager request through SchedulerUtils.ioToMain and reports the result to ProfileView.
 * Responses branch on meta.statusCode: 200 delivers data, 401 calls showLogin401, and any other
 * code or stream error shows an error dialog. Profile edits and avatar uploads do not return the
 * user; on 200 they call getUserCredential, which fetches the user, pushes it to the view and
 * stores it through PreferencesHelper. Each subscription is handed to addDisposable.
 */
package com.studio.nurulfikri.features.profile

import android.content.Context
import com.esafirm.imagepicker.model.Image
import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.EditProfileM
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.compressedFile
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import java.io.File
import javax.inject.Inject

@ConfigPersistent
class ProfilePresenter @Inject constructor(
        private val dataManager: DataManager,
        private val preferencesHelper: PreferencesHelper
) : BasePresenter<ProfileView>() {
    /**
     * The cast runs while the presenter is being constructed, so construction throws if the stored
     * user is null or is not a UserDao.
     */
    private val user = preferencesHelper.getUser() as UserDao
    private val token = preferencesHelper.getToken()

    fun editProfile(post: EditProfileM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Update profil...")
        // showProgress(true) is matched by showProgress(false) in both the success and error
        // callbacks, so the indicator is cleared however the stream ends.
        val disposable = dataManager.editProfile(post)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    mvpView?.showProgress(false, "")
                    // A null meta or statusCode matches neither 200 nor 401, so it reaches the
                    // else branch.
                    when (response?.meta?.statusCode) {
                        200 -> {
                            // Reload the user so the view and stored user reflect the edit
                            getUserCredential()
                        }
                        401 -> {
                            mvpView?.showLogin401()
                        }
                        else -> {
                            mvpView?.showErrorDialogMessage("Gagal mengubah data \n ${response.meta?.errorMessage}")
                        }
                    }
                }, { e ->
                    mvpView?.showProgress(false, "")
                    mvpView?.showErrorDialogMessage("Gagal mengubah data \n ${e.message}")
                })
        // Handing the subscription to BasePresenter keeps a reference to it past this method's
        // return.
        addDisposable(disposable)
    }


    fun getListProvinsi(){
        checkViewAttached()
        // Unlike the other requests, this one shows no progress indicator.
        val disposable = dataManager.getListProvinsi()
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    when (response?.meta?.statusCode) {
                        200 -> {
                            // If data or provinsi is null on a 200, the view gets no callback and
                            // no error is shown.
                            response.data?.provinsi?.let { provinsi ->
                                mvpView?.resultGetListProvinsi(provinsi)
                            }
                        }
                        else -> {
                            mvpView?.showErrorDialogMessage("Gagal mengambil data provinsi \n ${response.meta?.errorMessage}")

                        }
                    }
                }, { e ->
                    mvpView?.showErrorDialogMessage("Gagal mengambil data provinsi \n ${e.message}")
                })
        addDisposable(disposable)
    }

    fun getListCity(id : String){
        checkViewAttached()
        val disposable = dataManager.getListCity(id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    mvpView?.showProgress(false, "")
                    when (response?.meta?.statusCode) {
                        200 -> {
                            // Cities come from the nested data.provinsi.kota path; a null at any
                            // level skips the callback silently.
                            response.data?.provinsi?.kota?.let { kota ->
                                mvpView?.resultGetListCity(kota)
                            }
                        }
                        else -> {
                            mvpView?.showErrorDialogMessage("Gagal mengambil data kota")

                        }
                    }
                }, {
                    mvpView?.showProgress(false, "")
                    // The exception is ignored here, and the same fixed message is shown as for a
                    // non-200 status.
                    mvpView?.showErrorDialogMessage("Gagal mengambil data kota")
                })
        addDisposable(disposable)
    }

    /**
     * This is the shared reload path: editProfile and postEditAvatar call it after a successful
     * 200.
     */
    fun getUserCredential() {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengambil data...")
        val disposable = dataManager.getUserCredential()
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    mvpView?.showProgress(false, "")
                    when (response?.meta?.statusCode) {
                        200 -> {
                            response.user?.let { user ->
                                mvpView?.resultGetUserCredential(user)
                            }
                            // The user is saved after the view callback runs, so the screen
                            // updates before the stored copy changes.
                            preferencesHelper.saveUser(response.user)
                        }
                        401 -> {
                            mvpView?.showLogin401()
                        }
                        else -> {
                            mvpView?.showErrorDialogMessage("Gagal mengambil data user \n ${response.meta?.errorMessage}")
                        }
                    }
                }, { e ->
                    mvpView?.showProgress(false, "")
                    // An exception without a message produces an empty dialog text.
                    mvpView?.showErrorDialogMessage(e.message?:"")
                })
        addDisposable(disposable)
    }

    fun postEditAvatar(context: Context, image: Image) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengubah avatar...")
        val file = File(image.path)
        // Fall back to the original file when compression fails
        val compressedFile = compressedFile(context, file)?:file
        // Compression runs synchronously on the calling thread before the request is subscribed,
        // so only the upload itself moves to IO.
        val disposable = dataManager.postUpdateUserPicture(compressedFile)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    mvpView?.showProgress(false, "")
                    when (response.meta?.statusCode) {
                        200 -> {
                            // A successful upload triggers a user reload so the view receives the
                            // new picture data.
                            getUserCredential()
                        }
                        401 -> {
                            mvpView?.showLogin401()
                        }
                        else -> {
                            mvpView?.showErrorDialogMessage("Gagal mengubah avatar \n ${response.meta?.errorMessage}")
                        }
                    }
                }, { e ->
                    mvpView?.showProgress(false, "")
                    mvpView?.showErrorDialogMessage(e.message?:"")
                })
        addDisposable(disposable)
    }
}
