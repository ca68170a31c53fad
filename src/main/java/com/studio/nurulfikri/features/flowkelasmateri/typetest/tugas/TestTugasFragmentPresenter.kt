/*
 * Uploads an assignment answer for a quiz, as text with an attached file or as text alone, and
 * reports progress, the server result or a failure back to the attached view. Both methods keep
 * the same order: show the loading state, send through DataManager, then hide loading before
 * calling resultPostTest or showError, so the view's panels end in a defined state. Callbacks go
 * through mvpView?.run, so a response that arrives after the view has detached is dropped.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils

import java.io.File

import javax.inject.Inject

@ConfigPersistent
class TestTugasFragmentPresenter @Inject constructor(private val dataManager: DataManager, preferencesHelper: PreferencesHelper)
    : BasePresenter<TestTugasFragmentView>() {

    private val user: UserDao

    init {
        // The stored user is read once when the presenter is built, and the cast throws if
        // preferences hold no user.
        user = preferencesHelper.getUser() as UserDao
    }

    fun postTestTugas(file: File, idQuiz: String, text: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengunggah Tugas...")
        addDisposable(dataManager.postTugasFile(idQuiz, file, text)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                        { response ->
                            mvpView?.run {
                                showProgress(false, "")
                                // Only a meta status code of 200 counts as success; any other
                                // code, or missing meta, becomes an error with a fixed message,
                                // while a 200 without data leaves every panel hidden.
                                if (response.meta?.statusCode == 200) {
                                    response.data?.let { resultPostTest(it) }
                                } else {
                                    showError(Throwable("Gagal mengunggah tugas"))
                                }
                            }
                        },
                        { e ->
                            mvpView?.run {
                                showProgress(false, "")
                                showError(e)
                            }
                        }
                )
        )
    }

    fun postTestTugasText(idQuiz: String, text: String) {
        checkViewAttached()
        mvpView?.showProgress(true, "Mengunggah Tugas...")
        addDisposable(dataManager.postTugasText(idQuiz, text)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                        { response ->
                            mvpView?.run {
                                showProgress(false, "")
                                // Same success rule as postTestTugas; only the request differs,
                                // since it carries no file.
                                if (response.meta?.statusCode == 200) {
                                    response.data?.let { resultPostTest(it) }
                                } else {
                                    showError(Throwable("Gagal mengunggah tugas"))
                                }
                            }
                        },
                        { e ->
                            mvpView?.run {
                                showProgress(false, "")
                                showError(e)
                            }
                        }
                )
        )
    }
}
