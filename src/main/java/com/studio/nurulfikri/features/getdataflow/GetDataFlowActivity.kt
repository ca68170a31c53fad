/*
 * Gateway screen that loads a class's detail, module and forum overview, then forwards to one of
 * two screens. onCreate reads the class id, attaches the presenter and starts the load. The
 * presenter stores each piece through the result setters and then calls goIntent. goIntent opens
 * KelasBelajarActivity when the user follows the class and KelasDetailActivity otherwise, then
 * finishes this screen. On failure the error view is shown, and its reload callback repeats the
 * whole load with the same id.
 */
package com.studio.nurulfikri.features.getdataflow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.data.model.ModulKelasDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarActivity
import com.studio.nurulfikri.features.kelas.detailkelas.KelasDetailActivity
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.setSystemBarTransparent
import com.studio.nurulfikri.util.visible
import kotlinx.android.synthetic.main.activity_get_data_flow.*
import javax.inject.Inject

class GetDataFlowActivity : BaseMvpActivity(), GetDataFlowView, ErrorView.ErrorListener {

    companion object {
        private const val ID_KELAS = "ID_KELAS"

        /**
         * Callers must supply the id here, because onCreate reads it back under ID_KELAS.
         */
        fun start(ctx: Context, id: String) {
            ctx.startActivity(Intent(ctx, GetDataFlowActivity::class.java)
                    .putExtra(ID_KELAS, id))
        }
    }

    @Inject
    lateinit var presenter: GetDataFlowPresenter
    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    private var idKelas : String = ""

    private var listMateri = mutableListOf<MateriDao>()
    private var forumModel : ForumListResponseDao? = null
    private var detailResponse: KelasDetailDao? = null
    private var modulKelasDao : ModulKelasDao? = null

    override fun layoutId(): Int {
        return R.layout.activity_get_data_flow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView and the load, because both use the injected
        // presenter.
        activityComponent().inject(this)
        attachView()
        setSystemBarTransparent(this)
        idKelas = intent.getStringExtra(ID_KELAS)
        presenter.getDataDetailKelas(idKelas)

        error_view_get_data_flow.setErrorListener(this)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showLoadingPage(show: Boolean) {
        // Both branches hide the error view, so starting or ending a load clears an earlier error.
        // goIntent, which runs right after, may show it again.
        when (show) {
            true -> {
                error_view_get_data_flow.gone()
                loading_page_get_data_flow.visible()
            }
            false -> {
                error_view_get_data_flow.gone()
                loading_page_get_data_flow.gone()
            }
        }
    }

    override fun resultDetailKelas(kelas: KelasDetailDao) {
        detailResponse = kelas
    }

    override fun resultModulMateri(modul: ModulKelasDao) {
        modulKelasDao = modul
    }

    override fun resultGetMateriKelas(materi: List<MateriDao>) {
        // Entries are appended, so each completed load adds to the items kept from earlier loads.
        listMateri.addAll(materi)
    }

    override fun resultForumKelas(forum: ForumListResponseDao) {
        forumModel = forum
    }

    /**
     * Retry from the error view reuses the id taken from the intent and reruns all three requests.
     * The fields keep any earlier results in the meantime.
     */
    override fun onReloadData() {
        presenter.getDataDetailKelas(idKelas)
    }

    /**
     * The text comes from the throwable's message, which may be null.
     */
    override fun showError(error: Throwable) {
        error_view_get_data_flow.visible()
        error_view_get_data_flow.show(error.message)
    }

    /**
     * The error path runs when any of the three results is missing, so the casts below only see
     * loaded results.
     */
    override fun goIntent() {
        if (detailResponse == null || modulKelasDao == null || forumModel == null) {
            showError(Throwable("Gagal mengambil data"))
        }else{
            // A null mengikuti flag compares as not true, so it opens the detail screen.
            when(detailResponse?.mengikuti == true){
                true -> {

                    // The three loaded results are handed to the next screen. finish removes this
                    // screen, so Back does not return to the loading page.
                    KelasBelajarActivity.start(
                            ctx = context,
                            id = idKelas,
                            detailResponse = detailResponse as KelasDetailDao,
                            materi = modulKelasDao as ModulKelasDao ,
                            forums = forumModel as ForumListResponseDao
                    )
                    finish()

                }
                false -> {

                    KelasDetailActivity.start(
                            context = context,
                            idKelas = idKelas,
                            detailKelas = detailResponse as KelasDetailDao,
                            materiList = modulKelasDao as ModulKelasDao ,
                            listForum = forumModel as ForumListResponseDao)
                    finish()

                }
            }
        }
    }
}
