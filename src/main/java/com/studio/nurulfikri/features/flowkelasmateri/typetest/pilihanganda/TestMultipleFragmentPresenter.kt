/*
 * Submits multiple-choice answers for a quiz through DataManager.postTestFlow and passes the
 * outcome to TestMultipleFragmentView. Unlike the essay and match presenters, it sends no type tag
 * or username.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.post.PostTestMultipleObject
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils
import javax.inject.Inject

@ConfigPersistent
class TestMultipleFragmentPresenter @Inject constructor(private val dataManager: DataManager) :
  BasePresenter<TestMultipleFragmentView>() {

  fun postTestMulti(post: PostTestMultipleObject, idQuiz: String) {
    checkViewAttached()
    mvpView?.showProgress(true, "Mengirim Jawaban...")
    val subscription = dataManager.postTestFlow(post,idQuiz)
      .compose(SchedulerUtils.ioToMain())
      .subscribe({ res ->
        mvpView?.let {
          it.showProgress(false, "")
          // Any status other than 200, including a missing meta, shows one fixed error message. A
          // 200 response with null data shows nothing.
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
