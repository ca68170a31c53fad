/*
 * Fetches the graded answers of one quiz attempt for the stored user and routes the reply to
 * HistoryNilaiQuizView by its meta status code. A progress indicator is shown before the request
 * and hidden on every outcome before the result is delivered.
 */
package com.studio.nurulfikri.features.historyquiz

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.BaseResponse
import com.studio.nurulfikri.data.model.NilaiHistoryDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class HistoryNilaiQuizPresenter
@Inject constructor(private val dataManager: DataManager,
                    private val preferencesHelper: PreferencesHelper) : BasePresenter<HistoryNilaiQuizView>() {

    /**
     * Loads the answers of the attempt made at waktu (the attempt's pub_date).
     */
    fun getNilaiHistoryQuiz(idQuiz: String, waktu: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Loading...")
        // With no stored user the username is sent empty.
        val disposable = dataManager.getNilaiHistoryQuiz(idQuiz, waktu, preferencesHelper.getUser()?.username ?: "")
            .compose(SchedulerUtils.ioToMain<BaseResponse<NilaiHistoryDao>>())
            .subscribe({ response ->
                mvpView?.let {
                    it.showProgress(false, "")
                    when (response.meta?.statusCode) {
                        // 401 goes to the login prompt, 200 delivers the list, and any other or
                        // missing code shows a generic failure message.
                        401 -> it.showLogin401()
                        // A 200 reply without data or progres gives an empty list, which still
                        // opens the dialog with no rows.
                        200 -> it.resultNilaiHistory(response.data?.progres ?: emptyList())
                        else -> it.showErrorDialogMessage("Gagal mendapat nilai")
                    }
                }
            }, { e ->
                mvpView?.let { it.showProgress(false, ""); it.showError(e) }
            })

        // The subscription is kept with the presenter's other disposables rather than left
        // untracked.
        addDisposable(disposable)
    }
}
