/*
 * Drives the forum detail screen by calling checkViewAttached, starting one DataManager request
 * tagged with the stored campus name, moving it through SchedulerUtils.ioToMain and handing the
 * subscription to addDisposable. The write operations (post, edit and delete of comments and of
 * the forum) show a progress indicator first and hide it on both success and error. They then
 * branch on meta.statusCode: 200 reports the result, 401 asks the view for login, and any other
 * code shows the server's errorMessage if there is one. Posting a comment or editing the forum
 * chains a fresh load of comment page 1, so the list is refetched after those changes.
 */
package com.studio.nurulfikri.features.forum.detailforum

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostCommentM
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class ForumDetailPresenter @Inject constructor(
    private val dataManager: DataManager,
    preferencesHelper: PreferencesHelper
) :
    BasePresenter<ForumDetailView>() {

    /**
     * Read once when the presenter is built, so a later campus change in preferences is not seen
     * by this instance. Every request passes it, with null turned into an empty string.
     */
    private val kampus = preferencesHelper.getKampusName()

    /**
     * Loads one page of comments for idForum. A 200 response passes the diskusi list and the
     * server's count to showListData, and a 200 with no diskusi updates nothing. Any other status
     * shows a generic error, and transport or parse failures reach showError through the second
     * lambda.
     */
    fun getListComment(idForum: String, page: Int) {
        checkViewAttached()
        val subscriber = dataManager.getListForumDetail(idForum,page, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                {
                    // If the view has detached by the time the response arrives, the whole result
                    // is dropped.
                    val view = mvpView ?: return@subscribe
                    if (it.meta?.statusCode == 200) {
                        if (it.data?.diskusi != null) {
                            view.showListData(it.data?.diskusi!!, it.data?.count)
                        }
                    } else {
                        view.showError(Throwable("Gagal mendapat list comment"))
                    }
                },
                {
                    mvpView?.showError(it)
                }
            )
        addDisposable(subscriber)
    }

    /**
     * Posts a comment. On 200 it starts a reload of page 1 before calling resultPostComment, so
     * the list is refetched from its first page whatever page was showing.
     */
    fun postComment(idForum: String, post: PostCommentM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengirim Tanggapan...")
        val subscriber = dataManager.postComment(idForum,post, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                {
                    val view = mvpView ?: return@subscribe
                    view.showProgress(false, "")
                    when (it.meta?.statusCode) {
                        200 -> {
                            getListComment(idForum,1)
                            view.resultPostComment()
                        }
                        401 -> view.showLogin401()
                        else -> {
                            // A status other than 200 or 401 that carries no errorMessage hides
                            // the progress and shows nothing else.
                            it.meta?.errorMessage?.let {
                                view.showErrorDialogMessage(it)
                            }
                        }
                    }
                },
                {
                    mvpView?.showProgress(false, "")
                    mvpView?.showError(it)
                }
            )
        addDisposable(subscriber)
    }

    /**
     * Updates the comment with the given id. Unlike postComment, it does not reload the list
     * itself.
     */
    fun editComment(id: String, post: PostCommentM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengubah Tanggapan...")
        val subscriber = dataManager.editComment(id,post, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                {
                    mvpView?.showProgress(false, "")
                    when (it.meta?.statusCode) {
                        200 -> {
                            mvpView?.resultEditComment()
                        }
                        401 -> mvpView?.showLogin401()
                        else -> {
                            it.meta?.errorMessage?.let {
                                mvpView?.showErrorDialogMessage(it)
                            }
                        }
                    }
                },
                {
                    mvpView?.showProgress(false, "")
                    mvpView?.showError(it)
                }
            )
        addDisposable(subscriber)
    }

    /**
     * Deletes a comment. Success is reported through resultEditComment, the same callback as an
     * edit, because ForumDetailView declares no separate delete-comment callback.
     */
    fun deleteComment(id: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Menghapus Tanggapan...")
        val subscriber = dataManager.deleteComment(id, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                {
                    mvpView?.showProgress(false, "")
                    when (it.meta?.statusCode) {
                        200 -> {
                            mvpView?.resultEditComment()
                        }
                        401 -> mvpView?.showLogin401()
                        else -> {
                            it.meta?.errorMessage?.let {
                                mvpView?.showErrorDialogMessage(it)
                            }
                        }
                    }
                },
                {
                    mvpView?.showProgress(false, "")
                    mvpView?.showError(it)
                }
            )
        addDisposable(subscriber)
    }

    /**
     * Deletes the whole forum thread. On 200 only resultDeleteForum is called, and no reload runs.
     */
    fun deleteForum(id: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Menghapus Diskusi...")
        val subscriber = dataManager.deleteForum(id, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                {
                    mvpView?.showProgress(false, "")
                    when (it.meta?.statusCode) {
                        200 -> {
                            mvpView?.resultDeleteForum()
                        }
                        401 -> mvpView?.showLogin401()
                        else -> {
                            it.meta?.errorMessage?.let {
                                mvpView?.showErrorDialogMessage(it)
                            }
                        }
                    }
                },
                {
                    mvpView?.showProgress(false, "")
                    mvpView?.showError(it)
                }
            )
        addDisposable(subscriber)
    }

    /**
     * Edits the forum post. On 200 it reloads comment page 1 for the same id and passes the
     * returned forum data to resultEditForum, which is skipped when data is null.
     */
    fun editForum(id:String,post: PostForumM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengubah Diskusi...")
        val subscriber = dataManager.editForum(id,post, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe(
                {
                    val view = mvpView ?: return@subscribe
                    view.showProgress(false, "")
                    when (it.meta?.statusCode) {
                        200 -> {
                            getListComment(id,1)
                            it.data?.let {
                                view.resultEditForum(it)
                            }
                        }
                        401 -> view.showLogin401()
                        else -> {
                            it.meta?.errorMessage?.let {
                                view.showErrorDialogMessage(it)
                            }
                        }
                    }
                },
                {
                    // The error branch hides the progress too, so a failed request also clears the
                    // indicator.
                    mvpView?.showProgress(false, "")
                    mvpView?.showError(it)
                }
            )
        addDisposable(subscriber)
    }

}
