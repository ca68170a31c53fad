/*
 * Loads the data for the dashboard screen and refreshes the stored user credential, then sends
 * each outcome to a DashboardView. The username and campus name are read from preferences once,
 * when the presenter is built, and every dashboard request reuses them. Each public method needs
 * an attached view. It subscribes on an IO thread, handles results on the main thread, branches on
 * the response status code, and registers its subscription through addDisposable.
 */
package com.studio.nurulfikri.features.dashboard

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.BaseResponse
import com.studio.nurulfikri.data.model.BundleDashboardDaoZip
import com.studio.nurulfikri.data.model.KampusResponseDao
import com.studio.nurulfikri.data.model.KelasFollowingResponseDao
import com.studio.nurulfikri.data.model.StatistikUserResponseDao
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
class DashboardPresenter @Inject constructor(
    private val dataManager: DataManager,
    private val preferences: PreferencesHelper
) : BasePresenter<DashboardView>() {

    /**
     * Read only once, so a user saved later by getUserCredential does not change the username that
     * getDataDashboard sends.
     */
    private val user = preferences.getUser() as UserDao
    /**
     * May be null; the requests below then send an empty string.
     */
    private val kampus = preferences.getKampusName()

    /*
    * this method is treat for updating user credential
     */
    fun getUserCredential() {
        checkViewAttached()

        val subscription = dataManager.getUserCredential()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                { response ->

                    mvpView?.apply {
                        // A missing meta gives a null code, which falls to the else branch.
                        when (response.meta?.statusCode) {
                            200 -> {
                                // The user and its token are saved before the view is notified, so
                                // the view already sees the stored values.
                                preferences.saveUser(response.user)
                                response.user?.aksesToken?.let { preferences.saveToken(it) }
                                response.user?.let { resultGetUserCredential(it) }
                            }

                            401 -> {
                                // A 401 goes to the login prompt instead of an error dialog.
                                showLogin401()
                            }

                            else -> {
                                showDialogError(Throwable(response.meta?.errorMessage))
                            }
                        }
                    }
                }, { e ->
                    mvpView?.showDialogError(e)
                }
            )

        addDisposable(subscription)
    }

    /*
     * Get Statistik User
     * Get Index
     * Get List following Kelas
    */
    fun getDataDashboard() {
        checkViewAttached()

        mvpView?.showProgress(true, "")

        // The following-class request asks for page 1 only.
        val statistik = dataManager.getStatistikUser(user.username ?: "")
        val index = dataManager.getIndex(kampus ?: "")
        val followKelas = dataManager.getFollowingKelasDashboard(kampus ?: "", 1)

        // zip emits only after all three requests succeed. If any one of them fails, the error
        // handler runs once, and no partial result reaches the view.
        val subscription = Single.zip(
            statistik,
            index,
            followKelas,
            Function3 { statistikResponse: BaseResponse<StatistikUserResponseDao>, indexResponse: BaseResponse<KampusResponseDao>, followKelasResponse: BaseResponse<KelasFollowingResponseDao> ->
                BundleDashboardDaoZip(statistikResponse, indexResponse, followKelasResponse)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mvpView?.apply {
                        showProgress(false, "")
                        // The three results are checked separately, so one failure does not block
                        // the others. For example, statistik 500 with index and followKelas 200
                        // calls failedGetStatistikUser and shows "500 Data Statistik", then still
                        // delivers index and following. Up to three dialogs can appear.
                        when (it.statistik.meta?.statusCode) {
                            200 -> {
                                it.statistik.data?.let { res -> resultStatistikUser(res) }
                            }
                            else -> {
                                failedGetStatistikUser()
                                showDialogError(Throwable("${it.statistik.meta?.statusCode} Data Statistik"))
                            }
                        }

                        when (it.index.meta?.statusCode) {
                            200 -> {
                                it.index.data?.let { res -> resultIndex(res) }
                            }
                            else -> {
                                failedGetIndex()
                                showDialogError(Throwable("${it.index.meta?.statusCode} Data Index"))
                            }
                        }

                        when (it.followKelas.meta?.statusCode) {
                            200 -> {
                                // A 200 response with a null or empty kelas list counts as a
                                // failure, but shows no dialog.
                                if (it.followKelas.data?.kelas.isNullOrEmpty()) {
                                    failedGetFollowingKelas()
                                } else {
                                    it.followKelas.data?.let { res -> resultFollowing(res) }
                                }
                            }
                            else -> {
                                failedGetFollowingKelas()
                                showDialogError(Throwable("${it.followKelas.meta?.statusCode} Data Kelas Belajar"))
                            }
                        }
                    }
                },
                {
                    // A transport or stream failure hides the progress and uses showError, not
                    // showDialogError.
                    mvpView?.apply {
                        showProgress(false, "")
                        showError(it)
                    }
                }
            )


        addDisposable(subscription)

    }
}
