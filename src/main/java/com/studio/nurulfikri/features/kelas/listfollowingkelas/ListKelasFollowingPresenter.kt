/*
 * Loads one page of followed classes for the stored campus and routes the result to the view as a
 * replacement, an appended page or an error. The campus name is read from preferences once, at
 * construction, and a missing name is sent as an empty string. Progress is switched off before any
 * result or error reaches the view.
 */
package com.studio.nurulfikri.features.kelas.listfollowingkelas

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class ListKelasFollowingPresenter @Inject constructor(private val dataManager: DataManager,
                                                      preferences: PreferencesHelper
) : BasePresenter<ListKelasFollowingView>() {

    /**
     * The cast throws if the stored user is not a UserDao, so constructing the presenter fails in
     * that case.
     */
    private val user: UserDao = preferences.getUser() as UserDao

    private val kampus: String? = preferences.getKampusName()

    
    fun getListKelas(page: Int, isLoadMore: Boolean) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")
        val disposable = dataManager.getFollowingKelas(kampus?: "", page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    response ->
                    mvpView?.let {
                        it.showProgress(false, "")
                        // Load-more answers carry a last-page flag, so hasNext = false becomes
                        // showMoreData(list, true).
                        if (isLoadMore){
                            // If meta.hasNext or the list is null, the page is reported as an
                            // error, as an empty first page is.
                            response.meta?.hasNext?.let { hasNext->
                                response.data?.kelas?.let {
                                    listKelas ->
                                    it.showMoreData(listKelas, !hasNext)
                                }

                            } ?: it.showError(Throwable("No data"))
                        } else{
                            // A null or empty first page goes to showError rather than showing an
                            // empty list.
                            if (response.data?.kelas == null || response.data?.kelas?.isEmpty() == true){
                                it.showError(Throwable("No data"))
                            }else{
                                response.data?.kelas?.let { data ->
                                    it.showListKelas(data)
                                }
                            }

                        }

                    }
                }, { error ->
                    mvpView?.let {
                        // Progress ends before the error is shown, so the fragment's loading
                        // indicator stops on failure too.
                        it.showProgress(false, "")
                        it.showError(error)
                    }
                })
        addDisposable(disposable)
    }


}
