/*
 * Loads one page of participant progress for a class from the data manager and reports it to the
 * attached view. Each call shows progress and runs the request through ioToMain. Success and
 * failure both hide progress. The subscription is stored with the presenter's disposables.
 */
package com.studio.nurulfikri.features.progresspeserta

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils

import javax.inject.Inject

@ConfigPersistent
class ListProgressPesertaPresenter @Inject constructor(private val dataManager: DataManager) : BasePresenter<ListProgressPesertaView>() {

    fun getListData(idKelas: String, page: Int, isLoadMore: Boolean) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")
        val disposable = dataManager.getListProgressPeserta(idKelas, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    mvpView?.showProgress(false, "")
                    // A load-more page is delivered only when both meta.hasNext and the list are
                    // present; isLast is the inverse of hasNext.
                    if (isLoadMore) {
                        response.meta?.hasNext?.let { hasNext ->
                            response.data?.siswaList?.let { list ->
                                mvpView?.showMoreData(
                                        list, !hasNext)
                            }
                        }
                    } else {
                        // A first-page load with a null or empty list is reported as a "No data"
                        // error, so the fragment shows its error view.
                        if (response.data?.siswaList.isNullOrEmpty()) {
                            mvpView?.showError(Throwable("No data"))
                        } else {
                            response.data?.let { data ->
                                data.siswaList?.let { list ->
                                    mvpView?.showListData(list)
                                }
                            }
                        }
                    }

                }, { e ->
                    mvpView?.showProgress(false, "")
                    mvpView?.showError(e)
                })

        addDisposable(disposable)
    }
}
