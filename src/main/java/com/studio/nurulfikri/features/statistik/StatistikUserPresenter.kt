/*
 * Loads the logged-in user's statistics for the attached view. The user is read from preferences
 * once, when the presenter is constructed. Each getUserStatistik call shows progress and requests
 * data by username on the io scheduler. The response comes back on the main thread and is routed
 * by its meta status code: 200 hands the data to the view, 401 asks for login, and any other code
 * or a stream error shows a dialog. The subscription is registered through addDisposable.
 */
package com.studio.nurulfikri.features.statistik

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils

import javax.inject.Inject

@ConfigPersistent
class StatistikUserPresenter @Inject constructor(private val dataManager: DataManager,preferencesHelper: PreferencesHelper):BasePresenter<StatistikUserView>(){
    /**
     * The cast throws during construction if no user is stored in preferences.
     */
    private val user = preferencesHelper.getUser() as UserDao
    private val kampus = preferencesHelper.getKampusName()

    fun getUserStatistik(){
        checkViewAttached()
        mvpView?.showProgress(true, "Mengambil data...")
        // A null username is sent as an empty string.
        val disposable = dataManager.getStatistikUser (user.username?:"")
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    mvpView?.apply {
                        showProgress(false,"")
                        with(response){
                            when(meta?.statusCode){
                                200 ->{
                                    // A 200 response with null data leaves the counters untouched,
                                    // although progress has already been hidden.
                                    data?.apply {
                                        resultStatistikUser(this)
                                    }
                                }
                                401 ->{
                                    showLogin401()
                                }
                                else ->{
                                    showErrorDialogMessage(meta?.errorMessage ?: "")
                                }
                            }
                        }

                    }
                    }, { error->
                        mvpView?.apply {
                            showProgress(false,"")
                            showErrorDialogMessage(error.message ?: "")
                        }
                    })

        addDisposable(disposable)
    }
}
