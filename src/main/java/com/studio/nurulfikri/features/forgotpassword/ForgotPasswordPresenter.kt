/*
 * Sends the reset request through DataManager and turns the reply into view calls. Progress is
 * hidden on every outcome before the result is shown.
 */
package com.studio.nurulfikri.features.forgotpassword

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class ForgotPasswordPresenter @Inject constructor(
        private val dataManager: DataManager,
        private val preferences: PreferencesHelper
) : BasePresenter<ForgotPasswordView>() {

    fun postForgotPassword(user: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")
        // The subscription is passed to addDisposable instead of being kept here.
        addDisposable(dataManager.postForgotPassword(user)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    mvpView?.showProgress(false, "Loading...")
                    // Only a meta status of 200 counts as success. A null meta or any other code
                    // is shown as an error built from meta's errorMessage.
                    if (response.meta?.statusCode == 200) {
                        mvpView?.showForgotPasswordSuccess()
                    } else {
                        mvpView?.showError(Throwable(response.meta?.errorMessage))
                    }
                }) { error ->
                    mvpView?.showProgress(false, "Loading...")
                    mvpView?.showError(error)
                })
    }
}
