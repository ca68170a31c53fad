/*
 * Looks up a campus by name through dataManager.getIndex, running the call on an IO thread and
 * handling the result on the main thread. A status code of 200 stores the campus and its username
 * in preferences and passes the data to the view. Any other status, or a stream error, hides the
 * progress and shows an error.
 */
package com.studio.nurulfikri.features.checkkampus

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class CheckKampusPresenter @Inject constructor(
    private val dataManager: DataManager,
    private val preferences: PreferencesHelper
) : BasePresenter<CheckKampusView>() {

    fun getKampus(kampus: String) {
        checkViewAttached()
        getMvpView()?.showProgress(true, "Loading...")

        val disposable = dataManager.getIndex(kampus)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                // If no view is attached when the result arrives, nothing is saved or shown.
                getMvpView()?.apply {
                    showProgress(false, "")
                    // A missing meta yields null, which is not 200, so the response takes the
                    // error branch.
                    if (it.meta?.statusCode == 200) {
                        preferences.saveKampus(it.data?.kampus)
                        it.data?.kampus?.username?.let { username -> preferences.saveKampusName(username) }

                        it.data?.let { data -> resultCheckKampus(data) }
                    } else {
                        showError(Throwable(it.meta?.errorMessage))
                    }
                }
            }, {
                getMvpView()?.apply {
                    showProgress(false, "")
                    showError(it)
                }
            })

        addDisposable(disposable)
    }
}
