/*
 * Loads one page of kelas for the campus name stored in preferences and passes the result to the
 * attached view. getListKelas needs an attached view and shows progress first. It runs the
 * dataManager request on the io scheduler and handles the result on the main thread. On success or
 * failure it stops the progress and then calls showListKelas, showMoreData or showError, depending
 * on isLoadMore and what the response holds. The subscription is registered with BasePresenter
 * through addDisposable.
 */
package com.studio.nurulfikri.features.kelas.listkelas

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class ListKelasPresenter @Inject constructor(
    private val dataManager: DataManager,
        preferences: PreferencesHelper
) : BasePresenter<ListKelasView>() {

    /**
     * Read once when the presenter is created, so this instance never sees a later change to the
     * stored name. A null value is sent as an empty string.
     */
    private val kampus =  preferences.getKampusName()

    fun getListKelas(page: Int, sort: String, filter: String, isLoadMore: Boolean) {

        // Called before any view method, so a request is never made while no view is attached.
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")
        val disposable = dataManager.getListKelas(page,kampus?:"")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                        {

                            // If the view was detached before the response arrived, mvpView is
                            // null and the result is dropped.
                            mvpView?.run {
                                showProgress(false, "")
                                if (isLoadMore) {
                                    // hasNext is inverted into isLast; when meta, hasNext or the
                                    // list is missing, the page is reported as an error, as an
                                    // empty first page is.
                                    it.meta?.hasNext?.let { hasNext ->
                                        it.data?.kelas?.let {
                                            mvpView?.showMoreData(it, !hasNext)
                                        }

                                    } ?: showError(Throwable("No data"))
                                } else {

                                    // On a first page, a null or empty list is treated as an error
                                    // and is not shown as an empty list.
                                    if (it.data?.kelas.isNullOrEmpty()) {

                                        showError(Throwable("No data"))
                                    } else {

                                        it.data?.kelas?.let { listKelas ->
                                            mvpView?.showListKelas(
                                                listKelas
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        { e: Throwable ->
                            mvpView?.run {
                                // A failed request stops the progress before showing the error,
                                // just as a successful one does.
                                showProgress(false, "")
                                showError(e)
                            }
                        }

                    )
        // Registering the subscription lets BasePresenter dispose of it, so no response reaches a
        // view that has gone away.
        addDisposable(disposable)
    }
}
