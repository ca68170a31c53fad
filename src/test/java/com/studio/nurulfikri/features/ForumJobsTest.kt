/*
 * Drives the forum screens end to end under Robolectric against the test backend: the campus forum
 * list with paging and posting, the forum detail with its comments, who may edit or delete what,
 * the followed-forums tab in the statistics screen, the class forum list, the empty and
 * network-error states with retry, and the discussion tab of the learning flow. Every test starts
 * signed in through the @Before method. Screens are reached the way the app reaches them: a row
 * tap, then a launch of the intent that tap started. The private helpers find views by walking the
 * hierarchy, read the texts a user would see, and poll until an adapter reaches a given row count.
 */
package com.studio.nurulfikri.features

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.post.PostForumKelasM
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.containerfragment.ContainerFragmentActivity
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarActivity
import com.studio.nurulfikri.features.flowkelasmateri.detailforum.DetailForumFragment
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity
import com.studio.nurulfikri.features.forum.detailforum.ListCommentAdapter
import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter
import com.studio.nurulfikri.features.forum.listforum.ListForumFragment
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.features.statistik.StatistikUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ForumJobsTest : AppTestSupport() {

    /**
     * Runs before each test, so every test begins as the default user; a test that restarts the
     * backend signs in again itself.
     */
    @Before
    fun signIn() = loginAs()

    // ------------------------------------------------------------------ helpers

    private fun container(from: String, idKelas: String? = null): Activity {
        // In these tests the FROM_INTENT value is what tells the campus list ("listForum") apart
        // from a class list ("listForumInKelas").
        val intent = Intent(app, ContainerFragmentActivity::class.java).putExtra("FROM_INTENT", from)
        // The class id is put on the intent only when one is given, so the campus list's intent
        // carries no ID_KELAS extra.
        idKelas?.let { intent.putExtra("ID_KELAS", it) }
        return launch(ContainerFragmentActivity::class.java, intent).get()
    }

    /**
     * Searches depth-first in child order and checks the parent before its children; the first
     * match wins, and null comes back when nothing under root matches.
     */
    private fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    /**
     * The !! throws if root holds no RecyclerView; with several, the first in depth-first order is
     * taken.
     */
    private fun rows(root: View): RecyclerView = find(root, RecyclerView::class.java)!!

    /** Texts a user sees under [root] (visible views only), after a layout pass. */
    private fun texts(root: View): List<String> {
        // Idles first so that the rows most recently bound have been laid out before their texts
        // are read.
        idleFor(100)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Returning here drops the whole subtree of any INVISIBLE or GONE view, so a hidden
            // parent hides its children's texts too.
            if (v.visibility != View.VISIBLE) return
            // EditText and Button are TextViews, so typed input and button labels are counted as
            // well.
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The shown row of [list] that holds [text]. */
    private fun row(list: RecyclerView, text: String): View {
        idleFor(100)
        // Only the rows the RecyclerView has attached are searched, and the text must equal a
        // whole TextView's text; first throws NoSuchElementException when no attached row holds
        // it.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    /**
     * The adapter is checked for null first because it may not be set yet; itemCount counts every
     * item the adapter holds, not just the rows on screen.
     */
    private fun waitRows(list: RecyclerView, what: String, count: (Int) -> Boolean) =
        waitFor(what) { list.adapter != null && count(list.adapter!!.itemCount) }

    /**
     * Gives the most recently created dialog, so it must be read right after the click that opens
     * the wanted dialog and before anything else opens one.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * The cast throws ClassCastException if the latest dialog is not a SweetAlertDialog.
     */
    private fun confirm(dialog: Dialog) {
        (dialog as SweetAlertDialog).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
    }

    /**
     * Clicks the first Button found inside the error view in depth-first order.
     */
    private fun retry(errorView: ErrorView) = find(errorView, Button::class.java)!!.performClick()

    /** Opens the detail screen the way the campus list does: a tap on the forum's row. */
    private fun openDetail(title: String): ForumDetailActivity {
        // Opens a new campus list each time, so calling this twice in one test leaves two
        // containers and two detail screens.
        val list = container("listForum")
        val rv = rows(list.findViewById(R.id.fl_container))
        waitRows(rv, "forum list") { it > 0 }
        row(rv, title).performClick()
        // The detail is launched from the intent the row tap started, carrying whatever extras the
        // list put on it.
        return launch(ForumDetailActivity::class.java, nextStarted(list)).get()
    }

    // ------------------------------------------------------------------ jobs

    @Test
    @Config(qualifiers = "h200dp")
    fun campusForumListShowsForumsAndPostingAddsOne() {
        // The 200dp height keeps the list short, so some of the three forums may show only after
        // scrolling.
        val activity = container("listForum")
        val rv = rows(activity.findViewById(R.id.fl_container))
        // Page 1 is expected to hold all three seeded forums.
        waitRows(rv, "campus forums") { it == 3 }
        val seen = texts(rv)
        // Scrolled to its end, the list asks for page 2, which is empty and the last.
        val fragment = (activity as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fl_container) as ListForumFragment
        // Scrolling 2000px past the end makes the fragment ask for the next page; the wait ends
        // only once page is 2 and isOnLoad is false, with idleFor(20) letting the main looper run
        // between checks.
        rv.scrollBy(0, 2000)
        waitFor("page 2") { idleFor(20); fragment.page == 2 && !fragment.isOnLoad }
        // The texts seen before and after the scroll are joined because the short screen may not
        // show all three rows at once.
        assertTrue((seen + texts(rv)).containsAll(listOf("Jadwal UTS", "Error indentasi", "Video tidak jalan")))
        rv.scrollBy(0, -2000)

        // The FAB opens the posting dialog, which is then the latest dialog.
        activity.findViewById<View>(R.id.fab_fragment_list).performClick()
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.et_title_forum).setText("Kuota praktikum")
        dialog.findViewById<EditText>(R.id.et_desc_forum).setText("Berapa kuota lab?")
        dialog.findViewById<View>(R.id.tv_submit_forum).performClick()

        // Four rows means the list reloaded from page 1 and now includes the new post; page 2 was
        // empty, so nothing is counted twice.
        waitRows(rv, "list reloaded after posting") { it == 4 }
        assertTrue("Kuota praktikum" in texts(rv))
        // Checks on the server that page 1 now holds four forums, independent of what the screen
        // shows.
        assertEquals(4, dataManager.getListForum(1, "nurulfikricom").blockingGet().data!!.forum!!.size)
    }

    @Test
    fun detailShowsCommentsAndPostingACommentAddsIt() {
        val detail = openDetail("Jadwal UTS")
        assertEquals("Kapan jadwal UTS semester ini?", detail.findViewById<TextView>(R.id.tv_desc_item_forum).text.toString())
        val comments = detail.findViewById<RecyclerView>(R.id.rv_comment_forum)
        // Jadwal UTS starts with one comment, andi's "Minggu depan.".
        waitRows(comments, "comments") { it == 1 }
        assertTrue("Minggu depan." in texts(comments))

        detail.findViewById<EditText>(R.id.et_forum_detail).setText("Terima kasih infonya")
        detail.findViewById<View>(R.id.tv_post_forum_detail).performClick()

        waitRows(comments, "comment posted") { it == 2 }
        assertTrue("Terima kasih infonya" in texts(comments))
        // A successful post clears the input box.
        assertEquals("", detail.findViewById<EditText>(R.id.et_forum_detail).text.toString())
        // The reply count in the header follows the new total: one seeded comment plus the posted
        // one gives "2 Balasan".
        assertEquals("2 Balasan", detail.findViewById<TextView>(R.id.tv_count_reply_item_forum).text.toString())

        // A row that showed budi's avatar, bound again to andi's comment (no avatar), shows none.
        val commentAdapter = comments.adapter as ListCommentAdapter
        // The holder of the newly posted comment; a red drawable stands in for an avatar that an
        // earlier binding left on the row.
        val mine = comments.getChildViewHolder(row(comments, "Terima kasih infonya")) as ListCommentAdapter.DataViewHolder
        mine.ivUser!!.setImageDrawable(ColorDrawable(Color.RED))
        // indexOfFirst gives -1 if no comment has that text, so this depends on andi's comment
        // still being in the adapter.
        commentAdapter.onBindViewHolder(mine, commentAdapter.getItems().indexOfFirst { it.text == "Minggu depan." })
        assertNull(mine.ivUser!!.drawable)
    }

    @Test
    fun ownCommentCanBeEditedAndDeleted() {
        val detail = openDetail("Jadwal UTS")
        val comments = detail.findViewById<RecyclerView>(R.id.rv_comment_forum)
        waitRows(comments, "comments") { it == 1 }
        detail.findViewById<EditText>(R.id.et_forum_detail).setText("Komentar saya")
        detail.findViewById<View>(R.id.tv_post_forum_detail).performClick()
        // The own comment must exist before its row shows edit and delete.
        waitRows(comments, "comment posted") { it == 2 }

        row(comments, "Komentar saya").findViewById<View>(R.id.tv_edit_comment_forum).performClick()
        val edit = latestDialog()
        // The edit dialog opens filled with the comment's current text.
        assertEquals("Komentar saya", edit.findViewById<EditText>(R.id.et_desc_comment).text.toString())
        edit.findViewById<EditText>(R.id.et_desc_comment).setText("Komentar diubah")
        edit.findViewById<View>(R.id.tv_submit_comment).performClick()
        // The wait is on the text, not the count, because an edit leaves the count at 2.
        waitFor("edited comment shown") { "Komentar diubah" in texts(comments) }

        row(comments, "Komentar diubah").findViewById<View>(R.id.tv_delete_comment_forum).performClick()
        // Deleting asks for confirmation in a SweetAlertDialog, and only the confirm button goes
        // on.
        confirm(latestDialog())
        // Back to the single seeded comment.
        waitRows(comments, "comment deleted") { it == 1 }
        assertFalse("Komentar diubah" in texts(comments))
    }

    @Test
    fun othersCommentsAndForumsOfferNoEditOrDelete() {
        // budi's own forum, andi's comment: the forum's edit/delete shows, the comment's does not
        val own = openDetail("Jadwal UTS")
        val comments = own.findViewById<RecyclerView>(R.id.rv_comment_forum)
        waitRows(comments, "comments") { it == 1 }
        assertEquals(View.VISIBLE, own.findViewById<View>(R.id.tv_delete_forum).visibility)
        val andis = row(comments, "Minggu depan.")
        assertEquals(View.GONE, andis.findViewById<View>(R.id.tv_edit_comment_forum).visibility)
        assertEquals(View.GONE, andis.findViewById<View>(R.id.tv_delete_comment_forum).visibility)

        // andi's forum
        val other = openDetail("Error indentasi")
        // The forum header has no row count to wait for, so a fixed idle lets the detail bind.
        idleFor(100)
        assertEquals(View.GONE, other.findViewById<View>(R.id.tv_edit_forum).visibility)
        assertEquals(View.GONE, other.findViewById<View>(R.id.tv_delete_forum).visibility)
    }

    @Test
    fun ownForumCanBeEditedAndDeletingItClosesTheScreen() {
        val detail = openDetail("Jadwal UTS")
        // The edit dialog opens filled with the current title, checked next.
        detail.findViewById<View>(R.id.tv_edit_forum).performClick()
        val edit = latestDialog()
        assertEquals("Jadwal UTS", edit.findViewById<EditText>(R.id.et_title_forum).text.toString())
        edit.findViewById<EditText>(R.id.et_title_forum).setText("Jadwal UAS")
        edit.findViewById<View>(R.id.tv_submit_forum).performClick()
        // The header shows the new title only after the server has answered.
        waitFor("header updated") { detail.findViewById<TextView>(R.id.tv_title_item_forum).text.toString() == "Jadwal UAS" }
        detail.findViewById<View>(R.id.tv_edit_forum).performClick()
        // Reopening the edit dialog shows the updated title, so the screen keeps the edited forum
        // for its next edit.
        assertEquals("Jadwal UAS", latestDialog().findViewById<EditText>(R.id.et_title_forum).text.toString())
        // Dismissed so that the next latestDialog() call returns the delete confirmation, not this
        // form.
        latestDialog().dismiss()

        detail.findViewById<View>(R.id.tv_delete_forum).performClick()
        confirm(latestDialog())
        // Deleting one's own forum finishes the detail screen.
        waitFor("screen finished") { detail.isFinishing }
        val left = dataManager.getListForum(1, "nurulfikricom").blockingGet().data!!.forum!!.map { it.title }
        // Page 1 keeps the other two forums, in this order.
        assertEquals(listOf("Video tidak jalan", "Error indentasi"), left)
    }

    @Test
    fun followedForumsTabShowsOwnAndCommentedForums() {
        val stats = launch(StatistikUserActivity::class.java).get()
        // The discussion count in the statistics screen switches its container to the list of
        // forums the user follows.
        stats.findViewById<View>(R.id.v_action_count_diskusi).performClick()
        idleFor(100)
        val rv = rows(stats.findViewById(R.id.fl_container_statitistik_user))
        waitRows(rv, "followed forums") { it == 2 }
        val shown = texts(rv)
        assertTrue(shown.containsAll(listOf("Jadwal UTS", "Video tidak jalan")))
        // andi's forum Error indentasi must not be listed.
        assertFalse("Error indentasi" in shown)
    }

    @Test
    fun classForumListShowsOnlyThatClassAndOpensDetail() {
        // Class k1 has two forums, and Jadwal UTS is not one of them.
        val activity = container("listForumInKelas", "k1")
        val rv = rows(activity.findViewById(R.id.fl_container))
        waitRows(rv, "class forums") { it == 2 }
        assertFalse("Jadwal UTS" in texts(rv))
        row(rv, "Error indentasi").performClick()
        // Only the component of the started intent is checked; the detail screen is not launched
        // here.
        assertEquals(ForumDetailActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        // A row that showed budi's avatar, bound again to andi's forum (no avatar), shows none.
        val adapter = rv.adapter as ListForumAdapter
        // Video tidak jalan is budi's forum; its holder gets a red drawable as if a kelas image
        // were already bound.
        val budis = rv.getChildViewHolder(row(rv, "Video tidak jalan")) as ListForumAdapter.DataViewHolder
        budis.ivKelas!!.setImageDrawable(ColorDrawable(Color.RED))
        // Rebinding that same holder to andi's forum must clear the image rather than keep it.
        adapter.onBindViewHolder(budis, adapter.getItems().indexOfFirst { it.title == "Error indentasi" })
        assertNull(budis.ivKelas!!.drawable)
    }

    @Test
    fun emptyForumListsShowNoDataAndRetryLoads() {
        // class forum: k2 has none
        val kelas = container("listForumInKelas", "k2")
        // k2 has no forums, so the list's error view shows "No data".
        val error = kelas.findViewById<ErrorView>(R.id.view_error_fragment_list)
        waitFor("no data") { error.visibility == View.VISIBLE }
        assertTrue("No data" in texts(error))
        // Adds a forum to k2 on the server directly, so the retry has something to load.
        dataManager.postForumInKelas(PostForumKelasM("Isinya", "Tanya aqidah", "k2"), "nurulfikricom").blockingGet()
        retry(error)
        val rv = rows(kelas.findViewById(R.id.fl_container))
        waitRows(rv, "class forum after retry") { it == 1 }
        // A successful retry hides the error view again.
        assertEquals(View.GONE, error.visibility)
        assertTrue("Tanya aqidah" in texts(rv))

        // campus forum: the server is down, then back
        backend.stop()
        val campus = container("listForum")
        val campusError = campus.findViewById<ErrorView>(R.id.view_error_fragment_list)
        waitFor("network error") { campusError.visibility == View.VISIBLE }
        // Restarts on the port from the test.backend.port property, or 8765 if it is unset, and
        // keeps the new instance for the rest of the test.
        backend = backend.start(System.getProperty("test.backend.port")?.toInt() ?: 8765)
        // Signs in again against the restarted server before the retry.
        loginAs()
        retry(campusError)
        val campusRows = rows(campus.findViewById(R.id.fl_container))
        // After the retry all three campus forums are back.
        waitRows(campusRows, "campus forums after retry") { it == 3 }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: the lesson intro leaves room for the list
    fun flowDiscussionTabOpensSheetAndPostsAQuestion() {
        // The router gets only a class id and finishes once it has started the next screen.
        val router = launch(GetDataFlowActivity::class.java,
            Intent(app, GetDataFlowActivity::class.java).putExtra("ID_KELAS", "k1")).get()
        waitFor("learning flow opened") { router.isFinishing }
        // The intent the router started is launched as the learning flow.
        val flow = launch(KelasBelajarActivity::class.java, nextStarted(router)).get() as AppCompatActivity
        flow.findViewById<View>(R.id.tv_menu_diskusi_kelas_belajar).performClick()
        idleFor(100)
        val rv = rows(flow.findViewById(R.id.layout_container_overview_kelas_belajar))
        waitRows(rv, "flow forums") { it == 2 }

        row(rv, "Error indentasi").performClick()
        idleFor(100)
        // The forum detail opens as a fragment found by this tag, not as a new activity.
        val sheet = flow.supportFragmentManager.findFragmentByTag("Forum Detail Fragment") as DetailForumFragment
        val sheetView = sheet.requireView()
        assertEquals("Kenapa muncul IndentationError?", sheetView.findViewById<TextView>(R.id.tv_desc_item_forum).text.toString())
        val sheetComments = sheetView.findViewById<RecyclerView>(R.id.rv_comment_forum_fragment)
        // Error indentasi has one seeded comment, shown inside the sheet.
        waitRows(sheetComments, "sheet comments") { it == 1 }
        assertTrue("Periksa spasi di awal baris." in texts(sheetComments))
        // The sheet is closed before the FAB is used.
        sheetView.findViewById<View>(R.id.iv_close_bottom_forum_detail).performClick()
        idleFor(100)

        flow.findViewById<View>(R.id.fab_add_question_flow).performClick()
        val ask = latestDialog()
        ask.findViewById<EditText>(R.id.et_title_add_question_dialog).setText("Tentang loop")
        ask.findViewById<EditText>(R.id.et_desc_add_question_dialog).setText("Bedanya for dan while?")
        ask.findViewById<View>(R.id.tv_submit_post_question).performClick()
        // The safe cast gives null while the latest dialog is still the input form, so the wait
        // goes on until the success dialog appears.
        waitFor("success dialog") { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.contentText == "Berhasil mengirim pertanyaan" }
        // The list is looked up again after posting, so the check holds whether the reload kept or
        // replaced the view.
        val reloaded = rows(flow.findViewById(R.id.layout_container_overview_kelas_belajar))
        // Three rows: the two class forums plus the new question.
        waitRows(reloaded, "flow forums after posting") { it == 3 }
        assertTrue("Tentang loop" in texts(reloaded))
    }
}
