/*
 * Runs a registration screen's network calls: each method checks that the view is attached, shows
 * a loading state, runs a DataManager request on an IO thread with results delivered on the main
 * thread, and hands the subscription to the base presenter through addDisposable. doRegister
 * stores the returned user and token only when the status is 200. The username and email checks
 * read a 200 as "already taken". Callbacks reach the view through the nullable mvpView, so if it
 * is null when a result arrives, nothing is shown.
 */
package com.studio.nurulfikri.features.register

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.RegisterPostM
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils

import javax.inject.Inject

@ConfigPersistent
class RegisterPresenter @Inject constructor(
        private val dataManager: DataManager,
        private val preferences: PreferencesHelper
): BasePresenter<RegisterView>(){
    fun doRegister(post: RegisterPostM){

        checkViewAttached()

        mvpView?.showProgress(true, "Loading...")

        val disposable = dataManager.postRegister(post)
                .compose(SchedulerUtils.ioToMain())
                .subscribe ({
                    mvpView?.run {
                        showProgress(false, "")
                        // A missing meta gives a null status code, which falls to the else branch
                        // like any non-200 code and shows errorMessage as an error.
                        when (it.meta?.statusCode) {
                            200 -> {
                                preferences.saveUser(it.user)
                                // The token is saved only when both the user and its aksesToken
                                // are non-null, while saveUser above runs either way.
                                it.user?.let { it.aksesToken?.let { preferences.saveToken(it)} }
                                showRegisterSuccess()
                            }
                            else-> showError(Throwable(it.meta?.errorMessage))
                        }
                    }
                }, {
                    mvpView?.run {
                        showProgress(false, "")
                        showError(it)
                    }
                })
        // Registering the disposable lets the base presenter dispose of the request with the
        // others it holds.
        addDisposable(disposable)
    }

    fun checkUsername(username: String){
        checkViewAttached()
        mvpView?.loadingUsername(true)
        val disposable = dataManager.checkUsername(username)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    mvpView?.run {
                        loadingUsername(false)
                        // a 200 response means the username is already taken
                        if (it.meta?.statusCode == 200) showUsernameValid(false)
                        else showUsernameValid(true)
                    }
                },{
                    // A failed request also marks the username as not valid, so an unanswered
                    // check never reports it as available.
                    mvpView?.run {
                        loadingUsername(false)
                        showUsernameValid(false)
                    }
                })
        addDisposable(disposable)
    }

    fun checkEmail(email: String){
        checkViewAttached()
        mvpView?.loadingEmail(true)
        val disposable = dataManager.checkEmail(email)
                .compose(SchedulerUtils.ioToMain())
                .subscribe ({
                    mvpView?.run {
                        loadingEmail(false)
                        // a 200 response means the email is already registered
                        if (it.meta?.statusCode == 200) showEmailValid(false)
                        else showEmailValid(true)
                    }
                },{
                    // As with usernames, a network failure reports the email as not valid rather
                    // than leaving its state unknown.
                    mvpView?.run {
                        loadingEmail(false)
                        showEmailValid(false)
                    }
                })
        addDisposable(disposable)
    }

}
