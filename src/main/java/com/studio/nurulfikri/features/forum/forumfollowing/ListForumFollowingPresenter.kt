/*
 * Fetches pages of followed forum posts and sends new forum posts through DataManager, using a
 * campus name read from preferences. Each request runs through SchedulerUtils.ioToMain and its
 * disposable goes to the base presenter. The view is told to show progress before each request and
 * to hide it on both success and error. After that, the view gets data, an error or a post result.
 * checkViewAttached runs first in each method, so a view must be attached before calling them.
 */
package com.studio.nurulfikri.features.forum.forumfollowing

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class ListForumFollowingPresenter @Inject constructor(private val dataManager: DataManager,
                                                       preferences: PreferencesHelper) : BasePresenter<ListForumFollowingView>() {

    /**
     * Read once when the presenter is built; a null name is sent as an empty string in both
     * requests.
     */
    private val kampus : String? = preferences.getKampusName()

    fun getListForum(page:Int, isLoadMore:Boolean){
        checkViewAttached()

        mvpView?.showProgress(true, "Loading...")
        val disposable =  dataManager.getListForumFollowing(page, kampus ?: "")
                .compose(SchedulerUtils.ioToMain())
                .subscribe({ response ->
                    getMvpView()?.apply {
                        showProgress(false, "")
                        // Load-more results are delivered only when both hasNext and the forum
                        // list are present; hasNext=false gives isLast=true.
                        if (isLoadMore){
                            response.meta?.hasNext?.let { hasNext ->
                                response.data?.forum?.let {
                                    showMoreData(it,!hasNext)

                                }
                            }
                        }else{
                            // A first page that is null or empty is reported as an error rather
                            // than as an empty list.
                            if (response.data?.forum.isNullOrEmpty()){
                                showError(Throwable("No data"))
                            }else{
                                response.data?.forum?.let {
                                    showListData(it)
                                }
                            }
                        }
                    }
                },
                        { error ->
                            getMvpView()?.apply {
                                showProgress(false, "")
                                showError(error)
                            }
                        })
        // Kept with the base presenter's disposables instead of being held here.
        addDisposable(disposable)
    }


    fun postForum(post: PostForumM){
        checkViewAttached()
        mvpView?.showProgress(true, "Mengirim Diskusi...")
        val disposable = dataManager.postForum(kampus?:"", post)
                .compose(SchedulerUtils.ioToMain())

                .subscribe({ response ->
                    getMvpView()?.apply {
                        showProgress(false, "")

                        // The status code comes from the response body's meta, not from the
                        // transport. Code 200 reloads the list and 401 goes to the view's login
                        // handling. Any other code shows the server's error message, or nothing if
                        // there is none.
                        val statusCode = response.meta?.statusCode
                        when (statusCode) {
                            200 -> resultPostForum()
                            401 -> showLogin401()
                            else ->
                                response.meta?.errorMessage?.let { showErrorDialogMessage(it) }
                        }
                    }


                },
                        { error ->
                            getMvpView()?.apply {
                                showProgress(false, "")
                                // Failures in sending a post use the same showError path as list
                                // failures, so the list is hidden and the error view is shown.
                                showError(error)
                            }
                        })
        addDisposable(disposable)
    }


}
