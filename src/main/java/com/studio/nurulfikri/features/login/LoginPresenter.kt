/*
 * Runs the login and campus lookups through DataManager, doing the work on the IO scheduler and
 * delivering results to the attached LoginView on the main thread. Each call checks that a view is
 * attached, shows progress, then hides it on both success and error. A meta status of HTTP 200
 * counts as success; any other status or a thrown error goes to showError. Subscriptions are
 * registered with addDisposable.
 */
package com.studio.nurulfikri.features.login

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.LoginPostM
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import java.net.HttpURLConnection

import javax.inject.Inject

@ConfigPersistent
class LoginPresenter @Inject constructor(private val dataManager: DataManager
                                         , private val preferences: PreferencesHelper
) : BasePresenter<LoginView>() {
    /**
     * The campus name is read once, when the presenter is constructed, so getKampus does not see
     * later changes.
     */
    private val kampus = preferences.getKampusName()

    fun doLogin(post: LoginPostM){
        checkViewAttached()
        mvpView?.showProgressLogin(show = true)
        dataManager.postLogin(post)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    // A safe call on mvpView skips every UI callback if the view detached before
                    // the response arrived.
                    mvpView?.apply {
                        showProgressLogin(show = false)
                        // A null meta makes this comparison false, so the response is reported as
                        // an error.
                        if (it.meta?.statusCode == HttpURLConnection.HTTP_OK){
                            preferences.saveUser(it.user)
                            // The token is saved only when the user and its token are present; the
                            // user is saved either way.
                            it.user?.aksesToken?.let { token -> preferences.saveToken(token) }
                            showLoginSuccess()
                        }else
                            showError(Throwable(it.meta?.errorMessageKampus))
                    }
                },{ throwable ->
                    mvpView?.apply {
                        showProgressLogin(show = false)
                        showError(throwable)
                    }
                })
                .addDisposable()
    }

    fun getKampus(){
        checkViewAttached()
        mvpView?.showProgress(show = true,message = "Loading...")
        // A missing campus name is sent as an empty string.
        dataManager.getDataKampus(kampus ?: "")
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    mvpView?.apply {
                        showProgress(show = false,message = "")
                        if (it.meta?.statusCode == HttpURLConnection.HTTP_OK){
                            // If kampus or privat is null, no callback fires and the register
                            // links keep their layout defaults.
                            it.kampus?.privat?.let { isPrivate -> resultGetKampus(isPrivate) }
                        }else
                            showError(Throwable(it.meta?.errorMessage))
                    }
                },{ throwable ->
                    mvpView?.apply {
                        showProgress(show = false,message = "")
                        showError(throwable)
                    }
                })
                .addDisposable()
    }
}
