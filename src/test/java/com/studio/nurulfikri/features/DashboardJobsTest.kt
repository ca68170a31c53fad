/*
 * Checks the dashboard against what the backend serves for a signed-in user: the counters, the
 * three lists, pull to refresh, the error view with its retry, an expired token, and the screen
 * each link opens. Tests sign in, launch DashboardActivity and wait in loaded until the class
 * counter has text and the other-classes list has rows, because the data arrives asynchronously.
 * Changes are made through dataManager behind the screen, then picked up by pull, which calls the
 * swipe layout's refresh listener directly.
 */
package com.studio.nurulfikri.features

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.KampusResponseDao
import com.studio.nurulfikri.data.model.KelasDao
import com.studio.nurulfikri.data.model.KelasFollowingDao
import com.studio.nurulfikri.features.containerfragment.ContainerFragmentActivity
import com.studio.nurulfikri.features.dashboard.DashboardActivity
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.features.profile.ProfileActivity
import com.studio.nurulfikri.features.search.SearchActivity
import com.studio.nurulfikri.features.statistik.StatistikUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest : AppTestSupport() {

    private fun DashboardActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun DashboardActivity.count(id: Int) = findViewById<RecyclerView>(id).adapter!!.itemCount

    /**
     * Waits for both a counter's text and a filled list, so later assertions read loaded data
     * rather than the empty layout.
     */
    private fun loaded(activity: DashboardActivity): DashboardActivity {
        waitFor("dashboard data") {
            activity.text(R.id.tv_c_kelas_belajar_dashboard).isNotEmpty() && activity.count(R.id.rv_kelas_lainnya) > 0
        }
        return activity
    }

    /** Pulls the swipe layout as the user does: its refresh listener runs. */
    private fun pull(activity: DashboardActivity) {
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_dashboard)
        // The listener sits in the private field mListener, and setting isRefreshing does not call
        // it. So the listener is read by reflection and invoked after the spinner is turned on, as
        // a real pull does.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun dashboardShowsUserCountersAndListsAndPullToRefreshReloads() {
        loginAs()
        val activity = loaded(launch(DashboardActivity::class.java).get())
        waitFor("greeting") { activity.text(R.id.tv_username_dashboard) == "Hallo, Budi Santoso" }
        // Counters for the default account: 14% progress, one followed class, two discussions, and
        // a duration of 10 followed by an apostrophe.
        assertEquals("14%", activity.text(R.id.tv_c_progress_belajar_dashboard))
        assertEquals("1", activity.text(R.id.tv_c_kelas_belajar_dashboard))
        assertEquals("2", activity.text(R.id.tv_c_count_diskusi_dashboard))
        assertEquals("10'", activity.text(R.id.tv_c_durasi_belajar_dashboard))
        assertEquals(1, activity.count(R.id.rv_following_kelas))
        assertEquals(2, activity.count(R.id.rv_kelas_lainnya))
        assertEquals(3, activity.count(R.id.rv_diskusi_dashboard))

        // budi follows a second class elsewhere; a pull reloads counters and both class lists.
        assertEquals(200, dataManager.registerKelas("k2").blockingGet().meta?.statusCode)
        pull(activity)
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_dashboard)
        // Waits for the spinner to stop and the followed list to reach two. The other-classes list
        // drops from two to one as k2 moves across.
        waitFor("refreshed") { !swipe.isRefreshing && activity.count(R.id.rv_following_kelas) == 2 }
        assertEquals("2", activity.text(R.id.tv_c_kelas_belajar_dashboard))
        assertEquals(1, activity.count(R.id.rv_kelas_lainnya))
    }

    @Test
    fun aFirstFollowedClassShowsAfterAPull() {
        // An account with no followed class starts with the section hidden. Following k2 and
        // pulling must both fill the list and make the section visible.
        loginAs("ustadz", "guru12345")
        val activity = loaded(launch(DashboardActivity::class.java).get())
        val section = activity.findViewById<View>(R.id.layout_kelas_following_dashboard)
        waitFor("no followed class") { section.visibility == View.GONE }

        assertEquals(200, dataManager.registerKelas("k2").blockingGet().meta?.statusCode)
        pull(activity)
        waitFor("followed class") { activity.count(R.id.rv_following_kelas) == 1 }
        assertEquals(View.VISIBLE, section.visibility)
    }

    @Test
    fun failedRefreshShowsErrorViewAndRetryBringsTheContentBack() {
        loginAs()
        val activity = loaded(launch(DashboardActivity::class.java).get())
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_dashboard)
        val errorView = activity.findViewById<ViewGroup>(R.id.error_view_dashboard)

        // The port is kept so a new server can take the same address. With the backend stopped,
        // the pull fails and the screen swaps the swipe layout for the error view with the spinner
        // off.
        val port = backend.port()
        backend.stop()
        pull(activity)
        waitFor("error view") { errorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, swipe.visibility)
        assertFalse(swipe.isRefreshing)

        backend = BackendServer().start(port)
        // loginAs runs again against the new server before the retry.
        loginAs()
        // The retry control is found as the error view's second child, by position.
        errorView.getChildAt(1).performClick()
        loaded(activity)
        waitFor("content back") { activity.count(R.id.rv_diskusi_dashboard) == 3 }
        assertEquals(View.GONE, errorView.visibility)
        assertEquals(View.VISIBLE, swipe.visibility)
        assertEquals("1", activity.text(R.id.tv_c_kelas_belajar_dashboard))
    }

    @Test
    fun anIndexWithoutAForumListHidesTheDiscussionSection() {
        loginAs()
        val activity = loaded(launch(DashboardActivity::class.java).get())
        // resultIndex is called directly with a reply whose forum is null. That hides the
        // discussion section and leaves its list empty.
        activity.resultIndex(KampusResponseDao(kelasList = emptyList(), forum = null))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_diskusi_dashboard).visibility)
        assertEquals(0, activity.count(R.id.rv_diskusi_dashboard))
    }

    @Test
    fun recycledRowsWithoutACoverOrAvatarShowNoImage() {
        loginAs()
        val activity = loaded(launch(DashboardActivity::class.java).get())
        val parent = FrameLayout(activity)
        val following = activity.adapterKelasFollowing.onCreateViewHolder(parent, 0)
        val lainnya = activity.adapterKelasLainnya.onCreateViewHolder(parent, 0)
        val diskusi = activity.adapterDiskusi.onCreateViewHolder(parent, 0)
        // Holders are created by hand and their images set to red, as a recycled row would still
        // hold an earlier image. Binding items with no cover or avatar must clear them to null.
        listOf(following.ivKelas, lainnya.ivKelas, diskusi.ivUser).forEach { it!!.setImageDrawable(ColorDrawable(Color.RED)) }
        following.onBind(KelasFollowingDao(kelas = KelasDao()), null)
        lainnya.onBind(KelasDao(), null)
        diskusi.onBind(ForumDao(), null)
        assertEquals(listOf(null, null, null), listOf(following.ivKelas, lainnya.ivKelas, diskusi.ivUser).map { it!!.drawable })
    }

    @Test
    fun expiredTokenLeadsToLogin() {
        loginAs()
        // The token is replaced after sign-in with one the backend rejects. The dashboard's load
        // then finishes it and starts login.
        preferences.saveToken("expired")
        val activity = launch(DashboardActivity::class.java).get()
        waitFor("login opened") { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }

    @Test
    fun linksTilesItemsAvatarAndSearchOpenTheirScreens() {
        loginAs()
        val activity = loaded(launch(DashboardActivity::class.java).get())
        waitFor("followed classes") { activity.count(R.id.rv_following_kelas) == 1 }

        // opened runs a click and returns the intent it started. Each intent is read once here,
        // and the final nextStarted check expects none left over.
        fun opened(click: () -> Unit) = click().let { nextStarted(activity)!! }
        fun clickView(id: Int) = opened { activity.findViewById<View>(id).performClick() }
        fun clickItem(id: Int) = opened {
            val rv = activity.findViewById<RecyclerView>(id)
            // Measured and laid out into a 1000 by 1000 box, so the first view holder exists
            // before it is clicked.
            rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
            rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }

        // Each "see all" link opens the container screen, told which list to show through
        // FROM_INTENT.
        for ((id, from) in listOf(R.id.tv_lihat_semua_kelas_lainnya to "listKelas",
                R.id.tv_lihat_semua_diskusi_dashboard to "listForum", R.id.tv_lihat_semua_following_kelas to "listFollowing")) {
            val intent = clickView(id)
            assertEquals(ContainerFragmentActivity::class.java.name, intent.component!!.className)
            assertEquals(from, intent.getStringExtra("FROM_INTENT"))
        }
        // The four counter tiles, in this order, open the statistics screen at positions 0 to 3.
        listOf(R.id.v_action_progress_belajar, R.id.v_action_kelas_belajar, R.id.v_action_count_diskusi,
                R.id.v_action_durasi_belajar).forEachIndexed { position, id ->
            val intent = clickView(id)
            assertEquals(StatistikUserActivity::class.java.name, intent.component!!.className)
            assertEquals(position, intent.getIntExtra("POSITION", -1))
        }

        // The first rows are the followed class k1, the other class k2 and the forum f3.
        val following = clickItem(R.id.rv_following_kelas)
        assertEquals(GetDataFlowActivity::class.java.name, following.component!!.className)
        assertEquals("k1", following.getStringExtra("ID_KELAS"))
        val lainnya = clickItem(R.id.rv_kelas_lainnya)
        assertEquals(GetDataFlowActivity::class.java.name, lainnya.component!!.className)
        assertEquals("k2", lainnya.getStringExtra("ID_KELAS"))
        val forum = clickItem(R.id.rv_diskusi_dashboard)
        assertEquals(ForumDetailActivity::class.java.name, forum.component!!.className)
        assertEquals("f3", forum.getParcelableExtra<ForumDao>("FORUM_OBJECT")!!.id)

        assertEquals(ProfileActivity::class.java.name, clickView(R.id.iv_user_dashboard).component!!.className)
        val search = clickView(R.id.mn_toolbar_search)
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        // Search receives the other-classes list, two items here.
        assertEquals(2, search.getParcelableArrayListExtra<android.os.Parcelable>("LIST_KELAS")!!.size)
        assertTrue(nextStarted(activity) == null)
    }
}
