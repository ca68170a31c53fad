/*
 * Shows the dashboard: a header with the user's greeting and four statistics, horizontal lists of
 * followed classes, other classes and discussions, and links to list, detail, statistics, profile
 * and search screens. onCreate injects dependencies and attaches itself to the presenter, then
 * asks it for the user credential and the dashboard data. The presenter answers through the
 * DashboardView callbacks, which fill the three injected adapters and show or hide each section.
 * The user and campus come from PreferencesHelper. The class list received in resultIndex is kept
 * in listKelasLainnya and passed to the search screen.
 */
package com.studio.nurulfikri.features.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.KampusDao
import com.studio.nurulfikri.data.model.KampusResponseDao
import com.studio.nurulfikri.data.model.KelasDao
import com.studio.nurulfikri.data.model.KelasFollowingDao
import com.studio.nurulfikri.data.model.KelasFollowingResponseDao
import com.studio.nurulfikri.data.model.StatistikUserResponseDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.containerfragment.ContainerFragmentActivity
import com.studio.nurulfikri.features.dashboard.adapter.ListDiskusiDashboardAdapter
import com.studio.nurulfikri.features.dashboard.adapter.ListKelasFollowingDashboardAdapter
import com.studio.nurulfikri.features.dashboard.adapter.ListKelasLainnyaDashboardAdapter
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.features.profile.ProfileActivity
import com.studio.nurulfikri.features.search.SearchActivity
import com.studio.nurulfikri.features.statistik.StatistikUserActivity
import com.studio.nurulfikri.util.getColorCompat
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.setSystemBarLight
import com.studio.nurulfikri.util.visible

import javax.inject.Inject

import kotlin.TypeCastException

import kotlinx.android.synthetic.main.activity_dashboard.*

import timber.log.Timber

class DashboardActivity : BaseMvpActivity(), DashboardView, ErrorView.ErrorListener {

    companion object {
        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, if a DashboardActivity is already in the task, the
         * activities above it are finished rather than a second dashboard being stacked on top.
         */
        fun start(context: Context) {
            val intent = Intent(context, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: DashboardPresenter

    @Inject
    lateinit var preferences: PreferencesHelper

    @Inject
    lateinit var adapterDiskusi: ListDiskusiDashboardAdapter

    @Inject
    lateinit var adapterKelasFollowing: ListKelasFollowingDashboardAdapter

    @Inject
    lateinit var adapterKelasLainnya: ListKelasLainnyaDashboardAdapter

    /**
     * The user shown in the header, replaced by the stored user in onResume and by each
     * resultGetUserCredential.
     */
    private var user: UserDao? = null

    /**
     * Read once in onCreate; only its medium avatar is used, for the toolbar image.
     */
    private var kampus: KampusDao? = null

    override fun layoutId(): Int {
        return R.layout.activity_dashboard
    }

    /**
     * True only during the 2000 ms window after a first back press.
     */
    private var doubleTapExit = false

    /**
     * Stays empty until resultIndex succeeds, so opening search before then passes an empty list.
     */
    private var listKelasLainnya: List<KelasDao> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView and before any use of presenter, preferences or
        // the adapters; touching a lateinit field earlier throws
        // UninitializedPropertyAccessException.
        activityComponent().inject(this)
        attachView()
        setSupportActionBar(toolbar)
        setSystemBarColor(this, R.color.white)
        setSystemBarLight(this)
        kampus = preferences.getKampus()
        // Both requests only start work here; their results arrive later through the view
        // callbacks below.
        presenter.getUserCredential()
        presenter.getDataDashboard()

        swipe_dashboard.visible()

        setupClick()
        setupRv()

        // Nothing is loaded when kampus, its image or avatarMedium is null.
        kampus?.image?.avatarMedium?.let {
            iv_kampus_toolbar.loadImageFromUrlKelaskita(it)
        }

        error_view_dashboard.setErrorListener(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs after onCreate, so the stored user fills the header before the
        // presenter's own credential result arrives. If no user is stored, the header waits for
        // resultGetUserCredential.
        user = preferences.getUser()
        user?.let {
            resultGetUserCredential(it)
        }
        Timber.e("Username ${user?.username}")
    }

    override fun onBackPressed() {
        // The first press only arms the flag and shows a toast, and a second press inside 2000 ms
        // exits. For example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms just
        // show the toast again.
        if (doubleTapExit) {
            super.onBackPressed()
            return
        }
        this.doubleTapExit = true
        Toast.makeText(this, R.string.msg_exit_double_tap, Toast.LENGTH_SHORT).show()
        Handler().postDelayed({ doubleTapExit = false }, 2000)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    /**
     * Retry from the error view repeats the startup requests, hides the error view and shows the
     * swipe layout that showError hid.
     */
    override fun onReloadData() {
        presenter.getUserCredential()
        presenter.getDataDashboard()
        error_view_dashboard.gone()
        swipe_dashboard.visible()
    }

    private fun setupClick() {
        swipe_dashboard.setColorSchemeColors(getColorCompat(this, R.color.toolbarColor))

        tv_lihat_semua_kelas_lainnya.setOnClickListener {
            // Each "see all" link opens ContainerFragmentActivity with its own string key.
            ContainerFragmentActivity.start(context, "listKelas")
        }
        tv_lihat_semua_diskusi_dashboard.setOnClickListener {
            ContainerFragmentActivity.start(context, "listForum")
        }
        tv_lihat_semua_following_kelas.setOnClickListener {
            ContainerFragmentActivity.start(context, "listFollowing")
        }

        adapterKelasFollowing.setClickListener(object : ListKelasFollowingDashboardAdapter.ClickListener {
            override fun onItemClicked(item: KelasFollowingDao, position: Int, view: View) {

                // A followed item with no kelas or no kelas id does nothing when tapped.
                item.kelas?.id?.let {
                    GetDataFlowActivity.start(context, it)
                }
            }
        })

        adapterKelasLainnya.setClickListener(object : ListKelasLainnyaDashboardAdapter.ClickListener {
            override fun onItemClicked(item: KelasDao, position: Int, view: View) {

                // An item with a null id does nothing when tapped.
                item.id?.let {
                    GetDataFlowActivity.start(context, it)
                }
            }
        })

        adapterDiskusi.setClickListener(object : ListDiskusiDashboardAdapter.ClickListener {
            override fun onItemClicked(item: ForumDao, position: Int, view: View) {
                ForumDetailActivity.start(context, item)
            }
        })

        // A pull-to-refresh repeats the same two requests as onCreate; showProgress(false) turns
        // the spinner off once the dashboard requests end, whether they succeeded or failed.
        swipe_dashboard.setOnRefreshListener {
            swipe_dashboard.isRefreshing = true
            presenter.getUserCredential()
            presenter.getDataDashboard()
        }

        /*Action Click*/
        v_action_progress_belajar.setOnClickListener {
            // The four statistic tiles open StatistikUserActivity with the indices 0 to 3, one per
            // tile.
            StatistikUserActivity.start(context, 0)
        }

        v_action_kelas_belajar.setOnClickListener {
            StatistikUserActivity.start(context, 1)
        }

        v_action_count_diskusi.setOnClickListener {
            StatistikUserActivity.start(context, 2)
        }

        v_action_durasi_belajar.setOnClickListener {
            StatistikUserActivity.start(context, 3)
        }

        iv_user_dashboard.setOnClickListener {
            ProfileActivity.start(context)
        }

        mn_toolbar_search.setOnClickListener {
            // Passes whatever list the last successful resultIndex stored.
            SearchActivity.start(context, listKelasLainnya)
        }

        /*End Click*/

    }

    private fun setupRv() {
        // All three lists scroll horizontally and are not reversed.
        rv_following_kelas.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = adapterKelasFollowing
        }
        rv_kelas_lainnya.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = adapterKelasLainnya
        }
        rv_diskusi_dashboard.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = adapterDiskusi
        }
    }

    override fun showError(error: Throwable) {
        // The whole content area is replaced by the error view until onReloadData swaps them back.
        swipe_dashboard.gone()
        error_view_dashboard.visible()
    }

    override fun showDialogError(error: Throwable) {
        // Skips the dialog when the activity is already finishing. A null message becomes an empty
        // string.
        if (!isFinishing) {
            showErrorDialogMessage(error.message.orEmpty())
        }
    }

    override fun showProgress(show: Boolean, message: String) {

        // When true, each of the four sections swaps its content for a running shimmer placeholder
        // and the three "see all" links are hidden. The else branch reverses every one of these
        // steps.
        if (show) {

            /*Header View*/
            shimmer_board_user.visible()
            cv_board_user.gone()
            shimmer_board_user.startShimmer()
            /*End Header View*/

            /*Kelas Following View*/
            layout_shimmer_kelas_following.visible()
            rv_following_kelas.gone()
            shimmer_kelas_following_dashboard.startShimmer()
            /*End Kelas Following View*/

            /*Diskusi View*/
            layout_shimmer_diskusi_dashboard.visible()
            rv_diskusi_dashboard.gone()
            shimmer_item_diskusi_dashboard.startShimmer()
            /*End Diskusi View*/

            /*Kelas Lainnya View*/
            layout_shimmer_kelas_lainnya.visible()
            rv_kelas_lainnya.gone()
            shimmer_kelas_lainnya_dashboard.startShimmer()
            /*End Kelas Lainnya View*/

            tv_lihat_semua_following_kelas.gone()
            tv_lihat_semua_diskusi_dashboard.gone()
            tv_lihat_semua_kelas_lainnya.gone()

        } else {
            // Ends a pull-to-refresh spinner started in setupClick.
            swipe_dashboard.isRefreshing = false

            /*Header View*/
            cv_board_user.visible()
            shimmer_board_user.gone()
            shimmer_board_user.stopShimmer()
            /*End Header View*/

            /*Kelas Following View*/
            layout_shimmer_kelas_following.gone()
            rv_following_kelas.visible()
            shimmer_kelas_following_dashboard.stopShimmer()
            /*End Kelas Following View*/

            /*Diskusi View*/
            layout_shimmer_diskusi_dashboard.gone()
            rv_diskusi_dashboard.visible()
            shimmer_item_diskusi_dashboard.stopShimmer()
            /*End Diskusi View*/

            /*Kelas Lainnya View*/
            layout_shimmer_kelas_lainnya.gone()
            rv_kelas_lainnya.visible()
            shimmer_kelas_lainnya_dashboard.stopShimmer()
            /*End Kelas Lainnya View*/

            tv_lihat_semua_following_kelas.visible()
            tv_lihat_semua_diskusi_dashboard.visible()
            tv_lihat_semua_kelas_lainnya.visible()

        }

    }

    override fun resultGetUserCredential(userDao: UserDao) {
        user = userDao

        tv_username_dashboard.text = "Hallo, ${userDao.displayName}"

        // The avatar is left unchanged when the user has no image or avatar URL.
        userDao.image?.avatar?.let {
            iv_user_dashboard.loadImageFromUrlKelaskita(it)
        }
    }

    override fun resultStatistikUser(response: StatistikUserResponseDao) {
        // Stops the refresh spinner as soon as statistics arrive, without waiting for
        // showProgress(false).
        swipe_dashboard.isRefreshing = false

        // Nullable values are written through string templates and toString. For example, persen
        // 75 gives "75%", durasi 30 gives "30'", and a null statistik shows "null" in each field.
        tv_c_progress_belajar_dashboard.text = "${response.statistik?.persen}%"
        tv_c_kelas_belajar_dashboard.text = response.statistik?.kelas.toString()
        tv_c_count_diskusi_dashboard.text = response.statistik?.forum.toString()
        tv_c_durasi_belajar_dashboard.text = "${response.statistik?.durasi}\'"

    }

    override fun failedGetStatistikUser() {

    }

    override fun resultIndex(response: KampusResponseDao) {

        // The search icon appears only after a successful index load; failedGetIndex hides it
        // again.
        mn_toolbar_search.visible()

        // Keeps the class list for the search screen; a null kelasList throws TypeCastException
        // here, before either adapter is touched.
        listKelasLainnya =
                response.kelasList ?: throw TypeCastException("null cannot be cast to non-null type kotlin.collections.List<com.studio.nurulfikri.data.model.KelasDao>")

        // Clearing before addItems makes a refresh replace the list instead of appending to it.
        adapterKelasLainnya.clear()
        adapterKelasLainnya.addItems(listKelasLainnya)

        // The discussion adapter is cleared even when forum is null, so a null forum leaves it
        // empty.
        adapterDiskusi.clear()
        response.forum?.let {
            adapterDiskusi.addItems(it)
        }

        // A missing or empty forum list hides the discussion section, a non-empty one shows it.
        if (response.forum.isNullOrEmpty()) {
            layout_diskusi_dashboard.gone()
        } else {
            layout_diskusi_dashboard.visible()
        }

    }

    override fun failedGetIndex() {
        mn_toolbar_search.gone()
    }

    override fun resultFollowing(response: KelasFollowingResponseDao) {
        // The section is shown on any successful response, even when kelas is null or empty.
        // Clearing first keeps a refresh from duplicating items.
        layout_kelas_following_dashboard.visible()
        adapterKelasFollowing.clear()

        response.kelas?.let {
            adapterKelasFollowing.addItems(it)
        }

    }

    override fun failedGetFollowingKelas() {

        // A failed following request hides the whole followed-class section. resultFollowing shows
        // it again on the next success.
        layout_kelas_following_dashboard.gone()

    }

}
