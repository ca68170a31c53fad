/*
 * Shows the user's learning statistics: four summary counters filled in by the presenter, and four
 * tabs that each swap a different list fragment into one container. onCreate injects dependencies,
 * attaches the presenter, reads the stored user, starts the statistics request, and then opens the
 * tab given in the launching intent. Tapping a counter area switches to its tab unless that tab is
 * already open. The counters are filled later, when the presenter calls resultStatistikUser.
 */
package com.studio.nurulfikri.features.statistik

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.StatistikUserResponseDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.forum.forumfollowing.ListForumFollowingFragment
import com.studio.nurulfikri.features.kelas.listfollowingkelas.ListKelasFollowingFragment
import com.studio.nurulfikri.features.kelas.listkelasdurasibelajar.ListKelasDurasiFragment
import com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik.ListKelasFollowingStatistikFragment
import com.studio.nurulfikri.features.profile.ProfileActivity
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.visible

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_statistik_user.*

import org.jetbrains.anko.startActivity

class StatistikUserActivity : BaseMvpActivity(), StatistikUserView {
    @Inject lateinit var preferences: PreferencesHelper
    @Inject lateinit var presenter: StatistikUserPresenter
    /**
     * Index 0–3 of the open tab. The click handlers read it so they skip rebuilding the current
     * tab.
     */
    private var tabPosition = 0
    /**
     * Used by replaceFragment for every tab swap.
     */
    private val fragmentManager = supportFragmentManager
    private var user: UserDao? = null
    companion object {
        private const val POSITION = "POSITION"
        /**
         * Launches the screen on a chosen tab. For example, start(ctx, 2) opens tab 2, which shows
         * ListForumFollowingFragment.
         */
        fun start(ctx: Context,position: Int)=ctx.startActivity<StatistikUserActivity>(
                POSITION to position
        )

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before attachView and the preference read, because presenter and preferences
        // are lateinit and throw if read before injection.
        activityComponent().inject(this)
        attachView()
        user = preferences.getUser()
        setSystemBarColor(this, R.color.toolbarColor)
        // The request is asynchronous. Its counters arrive later in resultStatistikUser, while the
        // tab below is shown at once.
        presenter.getUserStatistik()
        // Defaults to tab 0 when the intent carries no position.
        tabPosition = intent.getIntExtra(POSITION, 0)
        setupClick()
        changeTab(tabPosition)
        tv_username_statistik.text = "Hallo, ${user?.displayName}"
        iv_user_statistik.loadImageFromUrlKelaskita(user?.image?.avatar ?: "")
    }





    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    override fun layoutId(): Int = R.layout.activity_statistik_user

    private fun setupClick(){
        iv_user_statistik.setOnClickListener {
            ProfileActivity.start(context)
        }
        v_action_progress_belajar.setOnClickListener {
            // A tap on the tab that is already open would otherwise build and commit a fresh
            // fragment.
            if (tabPosition!=0){
                changeTab(0)
            }
        }
        v_action_kelas_belajar.setOnClickListener {
            if (tabPosition!=1)
            changeTab(1)
        }
        v_action_count_diskusi.setOnClickListener {
            if (tabPosition!=2)
            changeTab(2)
        }
        v_action_durasi_belajar.setOnClickListener {
            if (tabPosition!=3)
            changeTab(3)
        }

        iv_close_statistik_user.setOnClickListener {
            finish()
        }
    }

    /**
     * Updates tabPosition first, then shows only the matching highlight view and puts a new
     * fragment instance in the container. A position outside 0–3 changes tabPosition but nothing
     * on screen.
     */
    private fun changeTab(position: Int){
        tabPosition=position
        when(position){
            0->{
                tabProgressBelajar.visible()
                tabKelasBelajar.gone()
                tabCountDiskusi.gone()
                tabDurasiBelajar.gone()
                replaceFragment(ListKelasFollowingFragment())
            }
            1->{
                tabProgressBelajar.gone()
                tabKelasBelajar.visible()
                tabCountDiskusi.gone()
                tabDurasiBelajar.gone()
                replaceFragment(ListKelasFollowingStatistikFragment())
            }
            2->{
                tabProgressBelajar.gone()
                tabKelasBelajar.gone()
                tabCountDiskusi.visible()
                tabDurasiBelajar.gone()
                replaceFragment(ListForumFollowingFragment())
            }
            3->{
                tabProgressBelajar.gone()
                tabKelasBelajar.gone()
                tabCountDiskusi.gone()
                tabDurasiBelajar.visible()
                replaceFragment(ListKelasDurasiFragment())
            }
        }
    }

    /**
     * The transaction is committed without being added to the back stack, so Back does not step
     * through earlier tabs. Each call discards the previous fragment.
     */
    private fun replaceFragment(fragment: Fragment) {
        fragmentManager?.beginTransaction()
                ?.replace(R.id.fl_container_statitistik_user, fragment)
                ?.commit()
    }

    /**
     * Formats the counters for display. For example, persen 75 shows "75%", and durasi 30 shows
     * "30'".
     */
    override fun resultStatistikUser(response: StatistikUserResponseDao) {
        tv_c_progress_belajar_dashboard.text = "${response.statistik?.persen}%"
        tv_c_kelas_belajar_dashboard.text = "${response.statistik?.kelas}"
        tv_c_count_diskusi_dashboard.text = "${response.statistik?.forum}"
        tv_c_durasi_belajar_dashboard.text = "${response.statistik?.durasi}\'"
    }
}
