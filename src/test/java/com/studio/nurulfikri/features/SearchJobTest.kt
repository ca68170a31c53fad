/*
 * Robolectric tests that drive the search screen against the test backend. openSearch reaches
 * SearchActivity the way a user does, from the dashboard's toolbar icon. submit sends a query
 * through the toolbar's SearchView, and tab finds the single fragment of one type so tests read
 * the class, discussion and user adapters directly. They cover matches, the no-match layouts, the
 * three-letter minimum, a server that is down, retry, and an unknown token.
 */
package com.studio.nurulfikri.features

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import backend.BackendServer
import com.derohimat.sweetalertdialog.SweetAlertDialog
import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.KelasDao
import com.studio.nurulfikri.features.dashboard.DashboardActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.features.search.SearchActivity
import com.studio.nurulfikri.features.search.diskusi.DiskusiSearchFragment
import com.studio.nurulfikri.features.search.kelas.KelasSearchFragment
import com.studio.nurulfikri.features.search.user.UserSearchFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchJobTest : AppTestSupport() {

    /** Opens the search screen from the dashboard's toolbar icon, with the intent the dashboard builds. */
    private fun openSearch(): SearchActivity {
        loginAs()
        val dashboard = launch(DashboardActivity::class.java).get()
        val lainnya = dashboard.findViewById<RecyclerView>(R.id.rv_kelas_lainnya)
        // Waits until the dashboard's other-classes list holds two items, because the no-match
        // case below expects those same two classes in the class tab.
        waitFor("dashboard classes") { lainnya.adapter!!.itemCount == 2 }
        dashboard.findViewById<View>(R.id.mn_toolbar_search).performClick()
        // Robolectric records a started activity instead of starting it, so the search screen is
        // launched by hand from the captured intent.
        return launch(SearchActivity::class.java, nextStarted(dashboard)).get()
    }

    /**
     * Passing true for submit fires the SearchView's query-submit listener, as pressing search on
     * the keyboard would.
     */
    private fun SearchActivity.submit(query: String) =
        (findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView)
            .setQuery(query, true)

    /**
     * single() throws when the fragment is missing or present twice, so a test fails at once
     * unless the screen holds exactly one fragment of that tab.
     */
    private inline fun <reified F> SearchActivity.tab(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun keywordFillsClassDiscussionAndUserTabs() {
        val activity = openSearch()
        val kelas = activity.tab<KelasSearchFragment>()
        val diskusi = activity.tab<DiskusiSearchFragment>()
        val user = activity.tab<UserSearchFragment>()

        activity.submit("ant")
        waitFor("results") { kelas.adapterKelas.itemCount > 0 }
        assertEquals(listOf("Aqidah Dasar"), kelas.adapterKelas.getItems().map { it.title })
        assertEquals(listOf("Video tidak jalan"), diskusi.adapterForum.getItems().map { it.title })
        assertEquals(listOf("Budi Santoso"), user.adapterUser.getItems().map { it.displayName })

        // Two words go out as "jadwal%20uts"; no class matches, so the class tab shows the
        // dashboard's other classes instead, and the user tab its empty layout.
        activity.submit(" jadwal uts ")
        // The class tab has no match this time, so the wait is on the discussion tab instead.
        waitFor("second results") { diskusi.adapterForum.getItems().map { it.title } == listOf("Jadwal UTS") }
        assertEquals(View.VISIBLE, kelas.requireView().findViewById<View>(R.id.layout_kelas_lainnya_search).visibility)
        assertEquals(View.GONE, kelas.requireView().findViewById<View>(R.id.fl_content_search_kelas).visibility)
        assertEquals(2, kelas.adapterKelasLainnya.itemCount)
        assertEquals(View.VISIBLE, user.requireView().findViewById<View>(R.id.layout_kelas_lainnya_list).visibility)
    }

    @Test
    fun aRecycledClassRowWithoutACoverShowsNoImage() {
        val activity = openSearch()
        val holder = activity.tab<KelasSearchFragment>().adapterKelasLainnya.onCreateViewHolder(FrameLayout(activity), 0)
        holder.ivKelas!!.setImageDrawable(ColorDrawable(Color.RED))
        // A class with only its title set; binding it must clear the leftover image rather than
        // keep it.
        holder.onBind(KelasDao(title = "Tanpa sampul"), null)
        assertNull(holder.ivKelas!!.drawable)
    }

    @Test
    fun shortKeywordIsRefusedAndFailuresShowErrorRetryOrLogin() {
        val activity = openSearch()
        val kelas = activity.tab<KelasSearchFragment>()

        activity.submit("ab")
        // The toast text differs from the backend's own short-keyword message, so this checks the
        // screen's local refusal, and the class tab stays empty.
        idleFor(100)
        assertEquals("Keyword pencarian minimal 3 huruf", ShadowToast.getTextOfLatestToast())
        assertEquals(0, kelas.adapterKelas.itemCount)

        val port = backend.port()
        backend.stop()
        activity.submit("python")
        waitFor("error dialog") {
            (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.alertType == SweetAlertDialog.ERROR_TYPE
        }

        // The screen's error state (vp gone, error view shown): its retry repeats the last keyword.
        backend = BackendServer().start(port)
        loginAs()
        activity.showError(Throwable("offline"))
        val errorView = activity.findViewById<ViewGroup>(R.id.error_view_search)
        // The retry control is taken as the error view's second child, so reordering that layout
        // breaks this lookup.
        errorView.getChildAt(1).performClick()
        waitFor("retried search") { kelas.adapterKelas.getItems().map { it.title } == listOf("Dasar Pemrograman Python") }
        assertEquals(View.GONE, errorView.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vp_search).visibility)

        // The backend never issued this token and answers the signed-in search with status 401,
        // which must close the search screen and open login.
        preferences.saveToken("expired")
        activity.submit("python")
        waitFor("login opened") { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }
}
