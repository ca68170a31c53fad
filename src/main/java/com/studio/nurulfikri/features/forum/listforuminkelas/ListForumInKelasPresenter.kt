/*
 * Loads a class's forum threads page by page and posts new threads, passing progress, results and
 * errors to the attached view. Both requests hide the progress indicator first, in the success and
 * in the failure callback, before anything else reaches the view. getListData handles a first page
 * and a later page differently. postForum dispatches on the status code carried in the response
 * body's meta.
 */
package com.studio.nurulfikri.features.forum.listforuminkelas

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class ListForumInKelasPresenter @Inject constructor(
        private val dataManager: DataManager,
        preferencesHelper: PreferencesHelper
) : BasePresenter<ListForumInKelasView>() {

    /**
     * Read once when the presenter is built; postForum sends a null name as an empty string.
     */
    private val  kampus = preferencesHelper.getKampusName()

    /**
     * page goes to the data layer unchanged. isLoadMore decides whether the rows are appended
     * through showMoreData or replace the list through showListData.
     */
    fun getListData(idKelas: String,page: Int, isLoadMore: Boolean) {
        checkViewAttached()

        mvpView?.showProgress(true, "Loading...")

        addDisposable(dataManager.getListForumDetailKelas(idKelas, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    mvpView?.showProgress(false, "")

                    // On a later page, a missing meta.hasNext means nothing reaches the view: the
                    // progress is hidden but no rows are added. An empty forum list is forwarded
                    // as it is.
                    if (isLoadMore) {
                        val hasNext = it.meta?.hasNext
                        if(hasNext != null) {
                            it.data?.forum?.let {
                                // isLast is the inverse of hasNext, so hasNext = false gives
                                // isLast = true.
                                mvpView?.showMoreData(it, !hasNext)
                            }
                        }
                    }else{
                        // A first page whose forum list is null or empty is reported through
                        // showError as "No data" instead of being shown as an empty list.
                        if (it.data?.forum.isNullOrEmpty()) {
                            mvpView?.showError(Throwable("No data"))
                        } else {
                            it.data?.forum?.let {
                                mvpView?.showListData(it)
                            }
                        }

                    }


                }, {
                    mvpView?.showProgress(false, "")
                    mvpView?.showError(it)
                }))
    }

    fun postForum(post: PostForumM) {
        checkViewAttached()

        mvpView?.showProgress(true, "Mengirim Diskusi...")

        addDisposable(dataManager.postForum(kampus ?: "", post)
                .compose(SchedulerUtils.ioToMain())
                .subscribe({
                    mvpView?.showProgress(false, "")
                    // This status code is read from the response body. A failure of the call
                    // itself goes to the error callback below instead.
                    when (it.meta?.statusCode) {
                        200 -> {
                            mvpView?.resultPostForum()
                        }
                        401 -> {
                            mvpView?.showLogin401()
                        }
                        else -> {
                            // Any other code, including a null meta, opens a dialog only when an
                            // error message is present.
                            it.meta?.errorMessage?.let {
                                mvpView?.showErrorDialogMessage(it)
                            }
                        }
                    }
                }, {
                    mvpView?.showProgress(false, "")
                    mvpView?.showError(it)
                }))
    }
}
