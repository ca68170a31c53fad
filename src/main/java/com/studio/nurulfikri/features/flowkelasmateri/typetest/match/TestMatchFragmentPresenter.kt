/*
 * Submits matching-question answers for a quiz through DataManager.postTestMatchFlow with the type
 * "match" and the stored username. The result goes to TestMatchFragmentView: a status code of 200
 * with data reaches resultPostTest, and any other status becomes a generic error. The progress
 * indicator is cleared on every outcome, including a failed request.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.match

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostTestMatchObject
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class TestMatchFragmentPresenter @Inject constructor(
  private val dataManager: DataManager,
  preferencesHelper: PreferencesHelper
) :
  BasePresenter<TestMatchFragmentView>() {

  /**
   * Fixed for the presenter's lifetime. The username cast in postTestMatch also fails if the
   * username is null.
   */
  private val user = preferencesHelper.getUser() as UserDao

  fun postTestMatch(post: PostTestMatchObject, idQuiz: String) {
    checkViewAttached()
    mvpView?.showProgress(true, "Mengirim Jawaban...")
    val subscription = dataManager.postTestMatchFlow(post,idQuiz,"match",user.username as String)
      .compose(SchedulerUtils.ioToMain())
      .subscribe({ res ->
        mvpView?.let {
          it.showProgress(false, "")
          // A null meta counts as a failure here. A 200 response without data hides the progress
          // and reports nothing.
          if (res.meta?.statusCode != 200) {
            it.showError(Throwable("Gagal mengirim data"))
          }else{
            res.data?.let { data ->
              it.resultPostTest(data)
            }
          }
        }
      }, { err ->
        mvpView?.let {
          it.showProgress(false, "")
          it.showError(err)
        }
      })
    addDisposable(subscription)
  }
}
