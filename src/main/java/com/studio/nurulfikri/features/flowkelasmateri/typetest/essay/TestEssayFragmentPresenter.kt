/*
 * Sends a user's essay answers for a quiz through DataManager.postTestMatchFlow and reports the
 * result to the attached TestEssayFragmentView. Each request is tagged with the type "essay" and
 * the stored user's username. The progress indicator is shown before sending and hidden on both
 * success and error.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.essay

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostTestMatchObject
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class TestEssayFragmentPresenter @Inject constructor(
  private val dataManager: DataManager,
  preferencesHelper: PreferencesHelper
) :
  BasePresenter<TestEssayFragmentView>() {

  /**
   * Read once when the presenter is built. The cast fails at construction if getUser() returns
   * something other than a UserDao.
   */
  private val user = preferencesHelper.getUser() as UserDao

  fun postTestMatch(post: PostTestMatchObject, idQuiz: String) {
    checkViewAttached()
    mvpView?.showProgress(true, "Mengirim Jawaban...")
    val subscription = dataManager.postTestMatchFlow(post,idQuiz,"essay",user.username as String)
      .compose(SchedulerUtils.ioToMain())
      .subscribe({ res ->
        mvpView?.let {
          it.showProgress(false, "")
          // A missing meta also takes this branch, because null != 200. A 200 response with null
          // data only hides the progress.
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
