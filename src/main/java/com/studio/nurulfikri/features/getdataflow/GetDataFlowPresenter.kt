/*
 * Fetches a class's detail, module and first forum page in parallel, then feeds each response to
 * the view by its status code. Single.zip waits for all three requests. If any request errors,
 * only the error callback runs and goIntent is never reached. On success each part is checked on
 * its own: a 200 with data calls its result setter, and other codes call showError. After that the
 * loading page is hidden and goIntent is called, which decides from the stored results what
 * happens next.
 */
package com.studio.nurulfikri.features.getdataflow

import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.BaseResponse
import com.studio.nurulfikri.data.model.DetailKelasDaoZip
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.data.model.ModulKelasDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BasePresenter
import com.studio.nurulfikri.injection.ConfigPersistent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@ConfigPersistent
class GetDataFlowPresenter @Inject constructor(
        private val dataManager: DataManager,
        preferencesHelper: PreferencesHelper
) : BasePresenter<GetDataFlowView>() {

    /**
     * Read and cast once when the presenter is created. Its username goes with the detail request,
     * as an empty string when null.
     */
    private val user = preferencesHelper.getUser() as UserDao

    fun getDataDetailKelas(idKelas: String) {
        checkViewAttached()


        mvpView?.showLoadingPage(true)

        // The zip emits only after all three sources succeed. If one fails, the other results are
        // dropped.
        addDisposable(Single
                .zip(dataManager.getKelasDetail(idKelas, user.username ?: ""), dataManager.getModulKelas(idKelas), dataManager.getListForumDetailKelasOverview(idKelas, 1),
                        Function3<BaseResponse<KelasDetailDao>, BaseResponse<ModulKelasDao>, BaseResponse<ForumListResponseDao>, DetailKelasDaoZip> { detail, modul, forum ->
                            DetailKelasDaoZip(detail, modul, forum)
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If no view is attached when the responses arrive, nothing is delivered and
                    // goIntent is not called.
                    mvpView?.let {mvp ->

                        when(it.detail.meta?.statusCode){
                            // A 200 with null data stores nothing, so goIntent later finds that
                            // field null and shows its own error.
                            200 -> {
                                it.detail.data?.let {
                                    mvp.resultDetailKelas(it)
                                }
                            }
                            // Only the detail response maps 401 to the login prompt. Module and
                            // forum send every non-200 code to showError.
                            401 -> mvp.showLogin401()
                            else -> mvp.showError(Throwable("No data"))
                        }



                        when(it.modul.meta?.statusCode){
                            200 -> {
                                it.modul.data?.let {
                                    mvp.resultModulMateri(it)
                                }

                                // Flattens materi across sections in order: sections [a,b] and [c]
                                // give [a,b,c]. Null sections or materi lists are skipped, so null
                                // data yields an empty list.
                                val tempList = mutableListOf<MateriDao>()
                                it.modul.data?.section?.forEach {
                                    it.materi?.forEach {
                                        tempList.add(it)
                                    }
                                }
                                mvp.resultGetMateriKelas(tempList)
                            }
                            else -> mvp.showError(Throwable("Gagal mendapat materi"))
                        }


                        when(it.forum.meta?.statusCode){
                            200 -> {
                                it.forum.let {
                                    it.data?.let {
                                        mvp.resultForumKelas(it)
                                    }
                                }
                            }
                            else -> mvp.showError(Throwable("Gagal mendapat diskusi"))
                        }

                        // The loading page is hidden before goIntent, so an error view it shows
                        // stays visible.
                        mvp.showLoadingPage(false)
                        // Called after every successful zip, even when a part above reported an
                        // error. goIntent checks the stored fields itself.
                        mvp.goIntent()

                    }

                }, {
                    mvpView?.let { mvp ->
                        mvp.showLoadingPage(false)
                        // Only the loading page and the error are shown here, so the user stays on
                        // this screen and can retry.
                        mvp.showError(it)
                    }
                })
        )

    }

}
