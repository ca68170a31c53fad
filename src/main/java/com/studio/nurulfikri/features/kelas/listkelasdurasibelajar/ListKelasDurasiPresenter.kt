package com.studio.nurulfikri.features.kelas.listkelasdurasibelajar

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.util.rx.scheduler.SchedulerUtils

import javax.inject.Inject

@ConfigPersistent
class ListKelasDurasiPresenter @Inject
constructor(private val dataManager: DataManager,
            preferencesHelper: PreferencesHelper
) : BasePresenter<ListKelasDurasiView>(){

    // The cast fails at construction if no user is stored, so a logged-in user is a
    // precondition.
    private val user = preferencesHelper.getUser() as UserDao

    fun getListKelas(page: Int, isLoadMore: Boolean){
        checkViewAttached()
        mvpView?.showProgress(true,"Loading...")

        // A null username is sent as an empty string rather than skipping the request.
        val disposable = dataManager.getStatistikDurasiUser(page, user.username ?: "")
            .compose(SchedulerUtils.ioToMain())
            .subscribe( {
                mvpView?.let { view ->
                    view.showProgress(false,"")
                    if (isLoadMore){
                        // When hasNext or the list is absent, the page is reported as an error, as
                        // an empty first page is; isLast is the negation of hasNext.
                        it.meta?.hasNext?.let { hasNext ->
                            it.data?.statistik?.durasi?.let { durasi -> view.showMoreData(durasi, !hasNext) }
                        } ?: view.showError(Throwable("No data"))
                    }
                    else{
                        // A null data, statistik or durasi counts as empty here.
                        if(it.data?.statistik?.durasi.isNullOrEmpty()){
                            view.showError(Throwable("No data"))
                        }
                        else{
                            // The non-null assertions hold because the emptiness check above
                            // returned false.
                            view.showListKelas(it.data!!.statistik!!.durasi!!)
                        }
                    }
                }
            },{
                mvpView?.let { view ->
                    view.showProgress(false, "")
                    view.showError(it)
                }
            })
        // Registered so the base presenter can dispose the request together with any other pending
        // ones.
        addDisposable(disposable)
    }

}
