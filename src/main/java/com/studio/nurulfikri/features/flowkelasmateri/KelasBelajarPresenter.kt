/*
 * Sends the class-learning screen's posts to DataManager and reports the results to
 * KelasBelajarView: forum questions, time spent in the flow and class reviews. Each method calls
 * checkViewAttached and mostly shows a progress message. It then subscribes to the request
 * composed with SchedulerUtils.ioToMain and registers the Disposable through addDisposable.
 * Callbacks recheck mvpView because it can be null by the time a response arrives. The stored
 * campus name goes with both forum posts.
 */
package com.studio.nurulfikri.features.flowkelasmateri

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostForumKelasM
import com.studio.nurulfikri.data.local.post.PostReviewKelasM
import com.studio.nurulfikri.data.local.post.PostTimeFlowM
import com.studio.nurulfikri.data.model.ReviewSayaDao
import com.studio.nurulfikri.data.model.SimpleResponse
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils

import io.reactivex.disposables.Disposable

import javax.inject.Inject

@ConfigPersistent
class KelasBelajarPresenter @Inject
constructor(private val dataManager: DataManager, preferencesHelper: PreferencesHelper) : BasePresenter<KelasBelajarView>() {

    // Set once at construction; the non-null cast means a missing stored user, or one of another
    // type, throws while the presenter is built.
    private val user: UserDao

    private val kampus: String?

    init {
        this.user = preferencesHelper.getUser() as UserDao
        this.kampus = preferencesHelper.getKampusName()
    }

    // Sends the same request as postForumInKelas, but success only hides the progress and calls no
    // result method on the view.
    fun postForumInFlow(post : PostForumKelasM){
        checkViewAttached()
        mvpView?.showProgress(true , "Kirim Pertanyaan...")

        val disposable : Disposable = dataManager.postForumInKelas(post , kampus ?: "")
                .compose<SimpleResponse>(SchedulerUtils.ioToMain<SimpleResponse>())
                .subscribe({
                    response ->
                    if (mvpView != null){
                        mvpView?.showProgress(false, "")
                        // A missing meta gives a null statusCode, which counts as failure here,
                        // yet no dialog appears because errorMessage is null too.
                        if (response.meta?.statusCode != 200) {
                            response.meta?.errorMessage?.let { mvpView?.showErrorDialogMessage(it) }
                        }
                    }
                }, {
                    e ->
                    if (mvpView != null){
                        mvpView?.showProgress(false, "")
                        mvpView?.showError(e)
                    }
                })

        addDisposable(disposable)
    }

    fun postTimeFlow(post : PostTimeFlowM){
        checkViewAttached()
        // Runs without a progress indicator, and the view gets resultPostTimeFlow on success and
        // on error alike, so the caller sees the same callback whatever the outcome.
        val disposable : Disposable = dataManager.postTimeFlow(post)
                .compose<SimpleResponse>(SchedulerUtils.ioToMain<SimpleResponse>())
                .subscribe({
                    response ->
                    if (mvpView != null){
                        mvpView?.resultPostTimeFlow()
                    }
                }, {
                    e ->
                    if (mvpView != null){
                        mvpView?.resultPostTimeFlow()
                    }
                })

        addDisposable(disposable)
    }

    fun postReviewKelas(idKelas: String, post: PostReviewKelasM) {
        checkViewAttached()

        mvpView?.showProgress(true, "Kirim Ulasan...")
        val disposable = dataManager.postReviewKelas(idKelas, post)
                .compose<SimpleResponse>(SchedulerUtils.ioToMain<SimpleResponse>())
                .subscribe({ response ->
                    if (mvpView != null) {
                        mvpView?.showProgress(false, "")
                        if (response.meta?.statusCode == 200) {
                            // The review handed back is built locally from the posted title, text
                            // and star rather than from the response, with an empty UserDao.
                            val dao = ReviewSayaDao("" , post.title , UserDao() , post.text , post.text , post.star , "" , "")
                            mvpView?.resultPostReview(dao)
                        } else {
                            response.meta?.errorMessage?.let { mvpView?.showErrorDialogMessage(it) }
                        }
                    }
                }, { e ->
                    if (mvpView != null) {
                        mvpView?.showProgress(false, "")
                        mvpView?.showError(e)
                    }
                })

        addDisposable(disposable)
    }

    fun postForumInKelas(post: PostForumKelasM){
        checkViewAttached()
        mvpView?.showProgress(true , "Kirim Pertanyaan...")
        // As in postForumInFlow, a null kampus is sent as an empty string.
        val disposable = dataManager.postForumInKelas(post, kampus ?: "")
                .compose<SimpleResponse>(SchedulerUtils.ioToMain<SimpleResponse>())
                .subscribe({ response ->
                    if (mvpView != null){
                        mvpView?.showProgress(false, "")
                        // Only a status code of exactly 200 calls resultPostForum; any other code,
                        // or no meta at all, goes to the error branch.
                        if (response.meta?.statusCode == 200) {
                            mvpView?.resultPostForum()
                        } else {
                            response.meta?.errorMessage?.let { mvpView?.showErrorDialogMessage(it) }
                        }
                    }
                }, { e ->
                    if (mvpView != null) {
                        mvpView?.showProgress(false, "")
                        mvpView?.showError(e)
                    }
                })

        addDisposable(disposable)
    }


}
