/*
 * Fetches the quiz detail and the user's history for one quiz together, zips them and hands each
 * part to the view on the main thread. The two halves are judged separately: a failed detail shows
 * an error, while a failed history only calls hideHistoryQuiz. A view must be attached first, as
 * checkViewAttached requires, and the subscription is handed to addDisposable.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.BaseResponse
import com.studio.nurulfikri.data.model.DetailQuizTestZip
import com.studio.nurulfikri.data.model.HistoryQuizDao
import com.studio.nurulfikri.data.model.QuizDetailDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@ConfigPersistent
class FlowTypeTestPresenter @Inject constructor(
    private val dataManager: DataManager, preferencesHelper : PreferencesHelper
) : BasePresenter<FlowTypeTestView>() {

    /**
     * Read once when the presenter is built; the cast throws if getUser returns null or another
     * type.
     */
    private val user = preferencesHelper.getUser() as UserDao

    fun getDataQuizTest(idQuiz : String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")

        val disposable : Disposable = Single.zip(
            dataManager.getQuizDetail(idQuiz),
            dataManager.getHistoryQuiz(idQuiz, user.username ?: ""),
            BiFunction<BaseResponse<QuizDetailDao>, BaseResponse<HistoryQuizDao>, DetailQuizTestZip> { quizDetail, history ->
                DetailQuizTestZip(quizDetail, history)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ zip ->
                mvpView?.let {
                    it.showProgress(false, "")

                    // A 200 with null data delivers nothing and raises no error.
                    if (zip.quizDetail.meta?.statusCode == 200) {
                        zip.quizDetail.data?.let { quizDetail -> it.resultQuizDetail(quizDetail) }
                    } else {
                        it.showError(Throwable("Gagal mengambil data kuis"))
                    }

                    if (zip.history.meta?.statusCode == 200) {
                        zip.history.data?.let { quizHistory -> it.resultHistoryQuiz(quizHistory) }
                    } else {
                        it.hideHistoryQuiz()
                    }
                }
            }, { e ->
                mvpView?.let {
                    // Reached when either request errors; zip then delivers neither part.
                    it.showProgress(false, "")
                    it.showError(e)
                }
            })
        addDisposable(disposable)
    }
}
