/*
 * Loads forum pages and posts new discussions for the campus name stored in preferences, running
 * each call with the io-to-main scheduler and reporting back through ListForumView. Each request
 * shows progress first and hides it again on success or failure before calling the view; every
 * subscription is registered with addDisposable.
 */
package com.studio.nurulfikri.features.forum.listforum

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.data.model.BaseResponse
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.SimpleResponse
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class ListForumPresenter @Inject
constructor(private val dataManager: DataManager, preferencesHelper: PreferencesHelper)
    : BasePresenter<ListForumView>() {
    // Read once at construction; a null name is sent as an empty string.
    private val kampus : String? = preferencesHelper.getKampusName()

    fun getListForum(page : Int,isLoadMore: Boolean) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")
        this.dataManager.getListForum (
            page,
            kampus?:"")
            .compose(SchedulerUtils.ioToMain<BaseResponse<ForumListResponseDao>>())
            .subscribe({ response ->
                mvpView?.run {
                    showProgress(false, "")

                    // Load-more delivers data only when the response carries meta.hasNext; isLast
                    // is its negation, so hasNext false gives isLast true.
                    if (isLoadMore) {
                        response.meta?.hasNext?.let { hasNext ->
                            response.data?.forum?.let { showMoreData(it, !hasNext) }
                        }
                    } else {
                        val forumList = response.data?.forum
                        // A missing or empty first page is reported as an error with the message
                        // "No data" instead of as an empty list.
                        if (forumList.isNullOrEmpty()){
                            showError(Throwable("No data"))
                        } else{
                            response.data?.forum?.let { showListData(it) }
                        }
                    }
                }
            }) { e ->
                mvpView?.run {
                    showProgress(false, "")
                    // Network failures reach the same showError as the empty-page case.
                    showError(e)
                }
            }.addDisposable()
    }

    fun postForum(post: PostForumM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengirim Diskusi...")
        this.dataManager.postForum (
            kampus?:"",
            post
        )
            .compose(SchedulerUtils.ioToMain<SimpleResponse>())
            .subscribe({ response ->
                mvpView?.run {
                    showProgress(false, "")
                    val statusCode = response.meta?.statusCode
                    // A 200 makes the view reload the list, and a 401 goes to showLogin401. Any
                    // other code shows meta.errorMessage in a dialog, or nothing when that message
                    // is null.
                    if (statusCode == 200){
                        resultPostForum()
                    }else if (statusCode == 401){
                        showLogin401()
                    } else{
                        response.meta?.errorMessage?.let { showErrorDialogMessage(it) }
                    }
                }
            }) { e ->
                mvpView?.run {
                    showProgress(false, "")
                    showError(e)
                }
            }.addDisposable()
    }
}
