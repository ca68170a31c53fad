/*
 * Fetches combined search results for a keyword, limited to the campus name stored in preferences,
 * and reports them to the attached search view. The campus name is read once when the presenter is
 * built and sent as "" if absent. The request runs on an IO thread with results on the main
 * thread. A 200 passes the data on, a 401 asks the view to show a login prompt, and any other
 * status or failure shows an error dialog.
 */
package com.studio.nurulfikri.features.search

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils

import javax.inject.Inject

@ConfigPersistent
class SearchPresenter @Inject constructor(
        private val dataManager: DataManager,
        preferencesHelper: PreferencesHelper
): BasePresenter<SearchMainView>(){

    /**
     * The user is read and cast once at construction, so a later change to the stored user is not
     * picked up here.
     */
    private val user: UserDao = preferencesHelper.getUser() as UserDao
    private val kampus: String? = preferencesHelper.getKampusName()

    fun getSearchMain(keyword: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengambil data...")
        val disposable = dataManager.getSearch(keyword, kampus?:"")
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    mvpView?.run {
                        showProgress(false, "")
                        // A 200 with null data shows nothing beyond hiding the progress indicator.
                        if (it.meta?.statusCode == 200) {
                            it.data?.let { resultSearchData(it) }
                        } else if (it.meta?.statusCode == 401){
                            showLogin401()
                        }else showErrorDialogMessage(it.meta?.errorMessage?: "")
                    }
                },{
                    mvpView?.run {
                        showProgress(false, "")
                        showErrorDialogMessage(it.message?: "")
                    }
                })
        addDisposable(disposable)
    }
}
