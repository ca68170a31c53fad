/*
 * Drives the forum detail screen: each public method shows a progress message, sends one
 * DataManager request tagged with the stored campus name, and maps the reply to a view callback. A
 * reply counts as success only when meta.statusCode is 200; a 401 sends the user to login, and any
 * other code shows the server's errorMessage. Posting a comment or editing the forum then reloads
 * page 1 of the comments. Every subscription is passed to addDisposable so that BasePresenter can
 * dispose of it.
 */
package com.studio.nurulfikri.features.flowkelasmateri.detailforum

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostCommentM
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils

import javax.inject.Inject

@ConfigPersistent
class ForumDetailFragmentPresenter @Inject constructor(
    private val dataManager: DataManager,
    preferencesHelper: PreferencesHelper
) : BasePresenter<ForumDetailFragmentView>() {

    /**
     * Read once at construction, so later changes to the stored campus name are not seen by this
     * presenter; a null name is replaced with an empty string in every request.
     */
    private val kampus = preferencesHelper.getKampusName()


    /**
     * For a 200 reply, the list is passed on only when data.diskusi is non-null, so a missing list
     * shows nothing. A failure whose message is null hides the progress but shows no dialog.
     */
    fun getListComment(idForum: String, page: Int) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")
        dataManager.getListForumDetail(idForum, page, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                mvpView?.showProgress(false, "")
                if (it.meta?.statusCode == 200) {
                    it?.data?.diskusi?.let { listComment ->
                        mvpView?.showListData(listComment)
                    }
                } else {
                    mvpView?.showErrorDialogMessage("Gagal mendapat list comment")
                }
            }, {
                mvpView?.showProgress(false, "")
                it.message?.let { msg ->
                    mvpView?.showErrorDialogMessage(msg)
                }
            })
            .run(::addDisposable)
    }

    /**
     * Unlike getListComment, a failed request goes to showError with the Throwable. A reply such
     * as statusCode 500 with errorMessage null shows nothing after the progress closes.
     */
    fun postComment(idForum: String, post: PostCommentM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengirim Tanggapan...")
        dataManager.postComment(idForum, post, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                mvpView?.showProgress(false, "")
                when (it?.meta?.statusCode) {
                    200 -> {
                        // Reloading from page 1 brings the new comment into view; getListComment
                        // shows its own "Loading..." progress, so a dialog opens again right after
                        // this one is hidden.
                        getListComment(idForum, 1)
                        mvpView?.resultPostComment()
                    }
                    401 -> mvpView?.showLogin401()
                    else -> it?.meta?.errorMessage?.let { msg ->
                        mvpView?.showErrorDialogMessage(msg)
                    }
                }
            }, {
                mvpView?.showProgress(false, "")
                mvpView?.showError(it)
            })
            .run(::addDisposable)
    }

    fun editComment(id: String, post: PostCommentM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengubah Tanggapan...")
        dataManager.editComment(id, post, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                mvpView?.showProgress(false, "")
                when (it?.meta?.statusCode) {
                    200 -> mvpView?.resultEditComment()
                    401 -> mvpView?.showLogin401()
                    else -> it?.meta?.errorMessage?.let { msg ->
                        mvpView?.showErrorDialogMessage(msg)
                    }
                }
            }, {
                mvpView?.showProgress(false, "")
                mvpView?.showError(it)
            })
            .run(::addDisposable)
    }

    /**
     * On a 200 reply the view is told through resultEditComment; the 401 and error handling match
     * editComment.
     */
    fun deleteComment(id: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Menghapus Tanggapan...")
        dataManager.deleteComment(id, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                mvpView?.showProgress(false, "")
                when (it?.meta?.statusCode) {
                    200 -> mvpView?.resultEditComment()
                    401 -> mvpView?.showLogin401()
                    else -> it?.meta?.errorMessage?.let { msg ->
                        mvpView?.showErrorDialogMessage(msg)
                    }
                }
            }, {
                mvpView?.showProgress(false, "")
                mvpView?.showError(it)
            })
            .run(::addDisposable)
    }

    fun deleteForum(id: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Menghapus Diskusi...")
        dataManager.deleteForum(id, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                mvpView?.showProgress(false, "")
                when (it?.meta?.statusCode) {
                    200 -> mvpView?.resultDeleteForum()
                    401 -> mvpView?.showLogin401()
                    else -> it?.meta?.errorMessage?.let { msg ->
                        mvpView?.showErrorDialogMessage(msg)
                    }
                }
            }, {
                mvpView?.showProgress(false, "")
                mvpView?.showError(it)
            })
            .run(::addDisposable)
    }

    /**
     * On success, comments for the same id are reloaded from page 1, and the updated forum goes to
     * resultEditForum only when the reply carries data.
     */
    fun editForum(id: String, post: PostForumM) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengubah Diskusi...")
        dataManager.editForum(id, post, kampus ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                mvpView?.showProgress(false, "")
                when (it?.meta?.statusCode) {
                    200 -> {
                        getListComment(id, 1)
                        it.data?.let { forumData ->
                            mvpView?.resultEditForum(forumData)
                        }

                    }
                    401 -> mvpView?.showLogin401()
                    else -> it?.meta?.errorMessage?.let { msg ->
                        mvpView?.showErrorDialogMessage(msg)
                    }
                }
            }, {
                mvpView?.showProgress(false, "")
                mvpView?.showError(it)
            })
            .run(::addDisposable)
    }
}
