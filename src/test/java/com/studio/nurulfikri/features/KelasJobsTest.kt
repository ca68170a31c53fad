/*
 * Robolectric tests drive the class list, statistics, class router and participant progress
 * screens against the BackendServer. KelasTestSupport starts each screen through the activity's
 * own start helper, captures the intent it fired, checks the target class and launches that
 * activity. The tests then wait on the RecyclerView's adapter count, read laid-out rows, and tap
 * rows or the error view's retry button. restartBackend stops the shared server, writes an edited
 * copy of the seed JSON to a temp file and starts a new server with a system property naming that
 * file. The property is cleared again once the server has started. Overwriting the stored token
 * with an unknown value is how the tests end the session, after which they expect the error view
 * or a jump to LoginActivity.
 */
package com.studio.nurulfikri.features

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.ProgressPesertaDao
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.common.ExpandableTextView
import com.studio.nurulfikri.features.containerfragment.ContainerFragmentActivity
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarActivity
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.features.kelas.detailkelas.KelasDetailActivity
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasFragment
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.features.progresspeserta.ListProgressPesertaAdapter
import com.studio.nurulfikri.features.statistik.StatistikUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Shared steps of the class-job tests: screens started the app's way, list rows, backend restarts. */
abstract class KelasTestSupport : AppTestSupport() {

    /** Runs the app's own start() from the application (as a new task) and launches the activity it asked for. */
    fun <T : Activity> started(cls: Class<T>, start: (Context) -> Unit): T {
        // Wrapping the application context lets start() run outside any activity. The NEW_TASK
        // flag is added because Android requires it when an activity is started from a
        // non-activity context.
        start(object : ContextWrapper(app) {
            override fun startActivity(intent: Intent) = super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        })
        // The shadow records the start instead of performing it. nextStartedActivity takes the
        // oldest recorded intent off the queue, so a second read gives the following one, or null.
        val intent = shadowOf(app).nextStartedActivity
        // The test fails here if start() targeted a different activity than cls.
        assertEquals(cls.name, intent.component!!.className)
        return launch(cls, intent).get()
    }

    /** The next screen [activity] asked for, once it asked. */
    fun nextScreen(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Searches depth-first for the first RecyclerView at or under v and returns null when there is
     * none. The callers turn that null into a test failure with !!.
     */
    fun recyclerIn(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { recyclerIn(v.getChildAt(it)) }
        else -> null
    }

    /** The laid-out row at [position] of the list inside [v]. */
    fun row(v: View, position: Int): View {
        val list = recyclerIn(v)!!
        // findViewHolderForAdapterPosition only returns holders that layout has produced, so the
        // loop keeps idling until the row exists. A row scrolled out of view never comes back on
        // its own, which is why the tests scroll back up before calling row(rv, 0).
        waitFor("row $position") { idleFor(20); list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * A missing id makes this throw rather than return an empty string.
     */
    fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    fun errorShown(v: ErrorView) = v.visibility == View.VISIBLE

    /**
     * single() requires exactly one direct Button child of the error view. With none it throws
     * NoSuchElementException, and with several it throws IllegalArgumentException.
     */
    fun retry(v: ErrorView) = (0 until v.childCount).map { v.getChildAt(it) }.filterIsInstance<Button>().single().performClick()

    /** A fresh backend on the same port, from the seed changed by [edit]. */
    fun restartBackend(edit: (JsonObject) -> Unit = {}) {
        // Stopping first frees the port that the new server binds to.
        backend.stop()
        // The seed is re-read from disk on each call, so an edit from an earlier restart does not
        // carry over.
        val seed = JsonParser().parse(File("stubs/backend/seed.json").readText()).asJsonObject
        edit(seed)
        // The edited seed is written to a temp file that is deleted when the JVM exits.
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        // The property is set only around the start call. The finally block clears it even when
        // start throws, so it never outlives this restart.
        System.setProperty("backend.seed", file.path)
        try {
            // The port comes from test.backend.port when that is set, otherwise 8765. A
            // non-numeric value makes toInt throw.
            backend = BackendServer().start(System.getProperty("test.backend.port")?.toInt() ?: 8765)
        } finally {
            System.clearProperty("backend.seed")
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class KelasJobsTest : KelasTestSupport() {

    /**
     * Starts the container the way the app does; from chooses the list it hosts, for example
     * "listKelas" or "listFollowing".
     */
    private fun container(from: String) =
        started(ContainerFragmentActivity::class.java) { ContainerFragmentActivity.start(it, from) }

    /**
     * The list fragment sits in fl_container, and !! fails the test if nothing is attached there.
     */
    private fun listFragment(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fl_container)!!

    // Job 1: all classes; a short list reaches its last page on the first load-more.
    @Test
    @Config(qualifiers = "h200dp")
    fun allClassesListFillsRowsOpensAClassAndStopsAtTheLastPage() {
        // The h200dp qualifier keeps the screen short, so three rows overflow it and a 2000 px
        // scroll reaches the bottom, which is what requests the next page.
        loginAs()
        val activity = container("listKelas")
        val fragment = listFragment(activity) as ListKelasFragment
        val rv = activity.findViewById<View>(R.id.rv_fragment_list)
        waitFor("classes") { recyclerIn(rv)!!.adapter!!.itemCount == 3 }
        val first = row(rv, 0)
        assertEquals("Dasar Pemrograman Python", text(first, R.id.tv_title_item_kelas_list))
        assertEquals("14 Materi", text(first, R.id.tv_count_materi_item_kelas_list))

        val list = recyclerIn(rv)!!
        list.scrollBy(0, 2000)
        // Once the load-more has run, page is 2, and isOnLoad being false means the request has
        // finished.
        waitFor("page 2") { idleFor(20); fragment.page == 2 && !fragment.isOnLoad }
        // The count is still 3, so the second page added no rows.
        assertEquals(3, list.adapter!!.itemCount)
        // Scrolling up and down again passes the bottom a second time. page still being 2 after
        // 500 ms of idling shows that no third request went out.
        list.scrollBy(0, -2000)
        list.scrollBy(0, 2000)
        idleFor(500)
        assertEquals("no load after the last page", 2, fragment.page)

        // Scrolling back lays out row 0 again, which row() needs.
        list.scrollBy(0, -2000)
        row(rv, 0).performClick()
        // Tapping a class opens the router screen with the class id rather than a class screen
        // directly.
        val next = nextScreen(activity)
        assertEquals(GetDataFlowActivity::class.java.name, next.component!!.className)
        assertEquals("k1", next.getStringExtra("ID_KELAS"))
    }

    // Job 1 (C2): the error view's retry was never wired on this screen; after a failed
    // load-more it reloaded the raised page as the whole list.
    @Test
    @Config(qualifiers = "h200dp")
    fun allClassesRetryAfterAFailedLoadMoreShowsTheListFromTheFirstPage() {
        loginAs()
        val activity = container("listKelas")
        val rv = activity.findViewById<View>(R.id.rv_fragment_list)
        waitFor("classes") { recyclerIn(rv)!!.adapter!!.itemCount == 3 }
        // With the server stopped, the load-more triggered by the scroll below fails.
        backend.stop()
        recyclerIn(rv)!!.scrollBy(0, 2000)
        val error = activity.findViewById<ErrorView>(R.id.view_error_fragment_list)
        waitFor("error view") { idleFor(20); errorShown(error) }

        // The restart with no edit serves the plain seed again, and the user logs in against the
        // new server before retrying.
        restartBackend()
        loginAs()
        retry(error)
        // The retry has to bring back exactly the first page's three rows and make the list
        // visible again.
        waitFor("classes") { rv.visibility == View.VISIBLE && recyclerIn(rv)!!.adapter!!.itemCount == 3 }
        assertEquals(View.GONE, error.visibility)
        recyclerIn(rv)!!.scrollBy(0, -2000)
        assertEquals("Dasar Pemrograman Python", text(row(rv, 0), R.id.tv_title_item_kelas_list))
    }

    // A load-more answered without has_next or list (here as the session ended) left the list
    // loading, so it never loaded again.
    @Test
    @Config(qualifiers = "h200dp")
    fun allClassesShowTheErrorViewWhenAMorePageIsRefused() {
        loginAs()
        val activity = container("listKelas")
        val rv = activity.findViewById<View>(R.id.rv_fragment_list)
        waitFor("classes") { recyclerIn(rv)!!.adapter!!.itemCount == 3 }
        // Overwriting the token with an unknown value makes the backend refuse the next page
        // request.
        preferences.saveToken("kedaluwarsa")
        recyclerIn(rv)!!.scrollBy(0, 2000)
        waitFor("error view") { idleFor(20); errorShown(activity.findViewById(R.id.view_error_fragment_list)) }
    }

    @Test
    fun followedClassesListShowsProgressAndOpensTheClass() {
        loginAs()
        val activity = container("listFollowing")
        val rv = activity.findViewById<View>(R.id.rv_fragment_list)
        waitFor("followed") { recyclerIn(rv)!!.adapter!!.itemCount == 1 }
        val first = row(rv, 0)
        // Followed classes use the grid item layout, so its ids differ from the plain class list.
        assertEquals("Dasar Pemrograman Python", text(first, R.id.tv_title_item_grid))
        assertEquals("14 Materi", text(first, R.id.tv_materi_item_grid))
        // The progress bar shows the same 14 as the class's percentage in the seed.
        assertEquals(14, first.findViewById<ProgressBar>(R.id.pb_item_progress).progress)

        first.performClick()
        assertEquals("k1", nextScreen(activity).getStringExtra("ID_KELAS"))
    }

    @Test
    fun statisticsTabsListFollowedClassesAndLearningDurations() {
        loginAs()
        // The second argument of start chooses the tab the statistics screen opens on.
        val activity = started(StatistikUserActivity::class.java) { StatistikUserActivity.start(it, 1) }
        var rv = activity.findViewById<View>(R.id.rv_fragment_list)
        waitFor("followed") { recyclerIn(rv)!!.adapter!!.itemCount == 1 }
        assertEquals("Lanjutkan Belajar", text(row(rv, 0), R.id.tv_follow_kelas_item_kelas_list))

        activity.findViewById<View>(R.id.v_action_durasi_belajar).performClick()
        idleFor(100)
        // Switching tabs brings a new list, so the list view is looked up again instead of reusing
        // the old reference.
        rv = activity.findViewById(R.id.rv_fragment_list)
        waitFor("durations") { recyclerIn(rv)!!.adapter!!.itemCount == 1 }
        val first = row(rv, 0)
        assertEquals("Dasar Pemrograman Python", text(first, R.id.tv_title_item_kelas_list))
        assertEquals("10", text(first, R.id.tv_durasi_item_kelas))
    }

    // The same for the followed, statistics and durations lists, here with eleven rows each.
    @Test
    fun statisticsListsShowTheErrorViewWhenAMorePageIsRefused() {
        // Appends ten copies of the first "ikuti" entry, so every tested list holds eleven rows
        // and a 5000 px scroll goes past the end.
        restartBackend { seed -> seed.getAsJsonArray("ikuti").let { ikuti -> repeat(10) { ikuti.add(ikuti[0]) } } }
        for (tab in listOf(0, 1, 3)) {
            // Each pass logs in again, because the previous pass left the unknown token stored.
            loginAs()
            val activity = started(StatistikUserActivity::class.java) { StatistikUserActivity.start(it, tab) }
            val rv = activity.findViewById<View>(R.id.rv_fragment_list)
            waitFor("rows of tab $tab") { recyclerIn(rv)!!.adapter!!.itemCount == 11 }
            preferences.saveToken("kedaluwarsa")
            recyclerIn(rv)!!.scrollBy(0, 5000)
            waitFor("error view of tab $tab") { idleFor(20); errorShown(activity.findViewById(R.id.view_error_fragment_list)) }
        }
    }

    // C3.5: a reply without data (here a 401) made the durations presenter throw.
    @Test
    fun durationsTabShowsTheErrorViewForNoClassesAndForAnExpiredSession() {
        // This account follows no classes, so the durations tab has nothing to show and shows the
        // error view.
        loginAs("ustadz", "guru12345")
        var activity = started(StatistikUserActivity::class.java) { StatistikUserActivity.start(it, 3) }
        var error = activity.findViewById<ErrorView>(R.id.view_error_fragment_list)
        waitFor("no data") { errorShown(error) }

        preferences.saveToken("kedaluwarsa")
        activity = started(StatistikUserActivity::class.java) { StatistikUserActivity.start(it, 3) }
        error = activity.findViewById(R.id.view_error_fragment_list)
        // With the session gone, the screen both shows the error view and finishes, handing over
        // to the login screen checked below.
        waitFor("expired session") { errorShown(error) && activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextScreen(activity).component!!.className)
    }

    // Job 2: the router opens the learning screen for a joined class, the detail screen otherwise.
    @Test
    fun openingAClassRoutesByMembership() {
        loginAs()
        var router = started(GetDataFlowActivity::class.java) { GetDataFlowActivity.start(it, "k1") }
        // The router finishes itself once it has picked a screen, so isFinishing means the choice
        // has been made.
        waitFor("routed") { router.isFinishing }
        assertEquals(KelasBelajarActivity::class.java.name, nextScreen(router).component!!.className)

        router = started(GetDataFlowActivity::class.java) { GetDataFlowActivity.start(it, "k2") }
        waitFor("routed") { router.isFinishing }
        assertEquals(KelasDetailActivity::class.java.name, nextScreen(router).component!!.className)
    }

    // C3.4: the loading page was hidden after goIntent, taking the error view with it.
    @Test
    fun openingAnUnknownClassShowsTheErrorView() {
        loginAs()
        // The backend has no class with this id.
        val router = started(GetDataFlowActivity::class.java) { GetDataFlowActivity.start(it, "k404") }
        val error = router.findViewById<ErrorView>(R.id.error_view_get_data_flow)
        // Idling first lets every load settle, so the check below sees the final state rather than
        // a passing one.
        idleFor(1000)
        waitFor("error") { errorShown(error) && router.findViewById<View>(R.id.loading_page_get_data_flow).visibility == View.GONE }
        // On error the router stays open instead of finishing.
        assertTrue(!router.isFinishing)

        // One part loaded (the forum list) with the other two missing also shows the error view.
        router.resultForumKelas(ForumListResponseDao())
        // Feeding only the forum result and then calling goIntent directly checks goIntent's own
        // guard. It must neither start a screen nor finish.
        router.goIntent()
        assertTrue(errorShown(error) && !router.isFinishing && nextScreen(router) == null)
    }

    // Job 8: participants' progress of a class; a class nobody follows shows the no-data view.
    @Test
    fun participantsListShowsNameAndPercent() {
        loginAs()
        var activity = started(ContainerFragmentActivity::class.java) {
            ContainerFragmentActivity.startWithIdKelas(it, "listPeserta", "k1")
        }
        val rv = activity.findViewById<View>(R.id.rv_fragment_list)
        // In the seed, class k1 has two participants.
        waitFor("participants") { recyclerIn(rv)!!.adapter!!.itemCount == 2 }
        val first = row(rv, 0)
        assertEquals("Budi Santoso", text(first, R.id.tv_name_item_progress_big))
        // The percentage text is the bar's number with "%" appended.
        assertEquals("14%", text(first, R.id.tv_persen_item_progress_big))
        assertEquals(14, first.findViewById<ProgressBar>(R.id.pb_item_progress_big).progress)
        assertEquals("Andi Wijaya", text(row(rv, 1), R.id.tv_name_item_progress_big))
        // A recycled row bound to a participant without an avatar shows no image.
        val holder = recyclerIn(rv)!!.findViewHolderForAdapterPosition(0) as ListProgressPesertaAdapter.DataViewHolder
        // The image gets a red drawable first, so a leftover image from the earlier bind would
        // still be visible after the rebind.
        holder.ivUser!!.setImageDrawable(ColorDrawable(Color.RED))
        holder.onBind(ProgressPesertaDao(persen = 0), null)
        assertNull(holder.ivUser!!.drawable)

        activity = started(ContainerFragmentActivity::class.java) {
            // Class k3 has no followers, so the error view serves as the no-data view.
            ContainerFragmentActivity.startWithIdKelas(it, "listPeserta", "k3")
        }
        val error = activity.findViewById<ErrorView>(R.id.view_error_fragment_list)
        waitFor("no data") { errorShown(error) }
    }

    // A class description's expandable text given in the layout is trimmed, and a tap shows it whole.
    @Test
    fun expandableTextFromTheLayoutIsTrimmedAndATapShowsItWhole() {
        val full = app.getString(R.string.test_finish_waiting_for_correct_tugas)
        val view = ExpandableTextView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.trimLength, "10")
            .addAttribute(android.R.attr.text, "@string/test_finish_waiting_for_correct_tugas").build())
        // With trimLength 10, the shown text is the first eleven characters of the string followed
        // by "...more".
        assertEquals(full.take(11) + "...more", view.text.toString())
        view.performClick()
        assertEquals(full, view.text.toString())
    }
}
