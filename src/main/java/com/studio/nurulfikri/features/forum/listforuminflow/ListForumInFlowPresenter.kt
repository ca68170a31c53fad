/*
 * Loads one page of a class's forum threads and posts a new thread, reporting each outcome to an
 * attached ListForumInFlowView. Both calls need the view attached first, show a progress state,
 * run the DataManager request on an IO thread and handle the result on the main thread. Each
 * subscription is registered with addDisposable so the base presenter can dispose of it. The
 * campus name is read from preferences once, when the presenter is built, and is sent with every
 * post.
 */
package com.studio.nurulfikri.features.forum.listforuminflow

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostForumKelasM
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class ListForumInFlowPresenter @Inject constructor(
    private val dataManager: DataManager, preferences: PreferencesHelper
) : BasePresenter<ListForumInFlowView>() {

    /**
     * Read only once, so a later change to the stored campus name is not seen by this presenter; a
     * null value is sent as an empty string.
     */
    private val kampus = preferences.getKampusName()

    fun getListData(idKelas: String, page: Int, isLoadMore: Boolean) {
        // Precondition: attachView must have been called before either request.
        checkViewAttached()
        getMvpView()?.showProgress(true, "Loading...")
        val disposable = dataManager.getListForumDetailKelas(idKelas, page)
            .compose(SchedulerUtils.ioToMain()).subscribe({ response ->
                getMvpView()?.apply {
                    showProgress(false, "")
                    if (isLoadMore) {
                        // Nothing is delivered if meta.hasNext is missing; otherwise isLast is its
                        // negation, so hasNext=false marks the page as the last one.
                        response.meta?.hasNext?.let { hasNext ->
                            response.data?.forum?.let { showMoreData(it, !hasNext) }
                        }
                    } else {
                        when {
                            // A null or empty first page is reported as an error, not shown as an
                            // empty list.
                            response.data?.forum.isNullOrEmpty() -> showError(Throwable("No data"))
                            else -> response.data?.forum?.let { showListData(it) }
                        }
                    }
                }
            }, { error ->
                getMvpView()?.apply {
                    showProgress(false, "")
                    showError(error)
                }
            })
        addDisposable(disposable)
    }

    fun postForum(post: PostForumKelasM) {
        checkViewAttached()
        getMvpView()?.showProgress(true, "Mengirim Diskusi...")
        val disposable = dataManager.postForumInKelas(post, kampus ?: "")
            .compose(SchedulerUtils.ioToMain()).subscribe({ response ->
                getMvpView()?.apply {
                    showProgress(false, "")
                    when {
                        // Status 200 confirms the post and 401 asks for login; for any other
                        // status a dialog appears only when the server sent an errorMessage.
                        response.meta?.statusCode == 200 -> resultPostForum()
                        response.meta?.statusCode == 401 -> showLogin401()
                        else -> response.meta?.errorMessage?.let { showErrorDialogMessage(it) }
                    }
                }
            }, { error ->
                getMvpView()?.apply {
                    showProgress(false, "")
                    showError(error)
                }
            })
        addDisposable(disposable)
    }
}
