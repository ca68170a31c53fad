/*
 * Fetches one page of followed classes for the stored campus name and routes the result to the
 * attached view. The request runs on an IO scheduler, results arrive on the main thread, and the
 * disposable is registered with the base presenter. A first page must be non-empty to reach
 * showListKelas. A later page goes to showMoreData with a last-page flag, and any other outcome
 * becomes showError.
 */
package com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils

import javax.inject.Inject

@ConfigPersistent
class ListKelasFollowingStatistikPresenter @Inject constructor(
    private val dataManager: DataManager,
    preferences: PreferencesHelper
): BasePresenter<ListKelasFollowingStatistikView>() {

    private val user: UserDao = preferences.getUser() as UserDao
    /**
     * Read once at construction, so this presenter does not see later changes to the stored campus
     * name.
     */
    private val kampus = preferences.getKampusName()

    fun getListKelas(page: Int, isLoadMore: Boolean) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")

        val disposable = dataManager.getFollowingKelas(kampus ?: "", page)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({response ->
                mvpView?.apply {
                    showProgress(false, "")

                    if(isLoadMore) {
                        // If meta, hasNext or the list is missing, the page is reported as an
                        // error, as an empty first page is.
                        response.meta?.hasNext?.let { hasNext ->
                            response.data?.kelas?.let {
                                // isLast is !hasNext, e.g. hasNext false means this was the last
                                // page.
                                showMoreData(it, !hasNext)
                            }
                        } ?: showError(Throwable("No data"))
                    } else {
                        // An empty or missing first page becomes an error, not a call to
                        // showEmptyKelas.
                        response.data?.kelas?.takeUnless { it.isNullOrEmpty() }?.also {
                            response.data?.kelas?.let { showListKelas(it.toMutableList()) }
                        } ?: showError(Throwable("No data"))
                    }
                }
            },{e ->
                mvpView?.let {
                    it.showProgress(false, "")
                    it.showError(e)
                }
            })
        addDisposable(disposable)
    }
}
