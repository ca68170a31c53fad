/*
 * Tests the class detail screen under Robolectric: what a visitor sees and may do, how following a
 * public, private or prerequisite class proceeds, asking a question in the class forum, a member's
 * review and leaving the class, and that lists are not duplicated when a fragment's view is
 * rebuilt. Most tests reach the screen through GetDataFlowActivity with a class id and then launch
 * the intent it started; one builds the screen from data fetched through dataManager instead.
 * There is no @Before, so each test signs in itself, some as other users, and one restarts the
 * backend with changed seed data first. Dialogs are read as the latest one shown, so each step
 * acts on a dialog right after the click that opened it.
 */
package com.studio.nurulfikri.features

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.gson.JsonObject
import com.studio.nurulfikri.R
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.features.kelas.detailkelas.KelasDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Job 3: the detail screen of a class, reached through the router as the app does.
@RunWith(RobolectricTestRunner::class)
class KelasDetailJobsTest : KelasTestSupport() {

    private fun openDetail(id: String): KelasDetailActivity {
        // The router is started with the class id and finishes once it has started the next
        // screen; that started intent is then launched as the detail.
        val router = started(GetDataFlowActivity::class.java) { GetDataFlowActivity.start(it, id) }
        waitFor("routed") { router.isFinishing }
        return launch(KelasDetailActivity::class.java, nextScreen(router)).get()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun click(dialog: Dialog, id: Int) = dialog.findViewById<View>(id).performClick()

    /**
     * Gives the content text only when the latest dialog is a SweetAlert of error type that is
     * still showing, and null otherwise, so waits on it keep polling until the refusal appears.
     */
    private fun errorMessageShown() = (latestDialog() as? SweetAlertDialog)
        ?.takeIf { it.alertType == SweetAlertDialog.ERROR_TYPE && it.isShowing }?.contentText

    /**
     * Following first shows a profile dialog; submitting it leads on to the voucher dialog. The
     * presence of a view id tells which dialog is currently the latest. Each call taps follow
     * again, so the whole sequence is repeated.
     */
    private fun followUntilVoucherDialog(activity: KelasDetailActivity): Dialog {
        activity.findViewById<View>(R.id.btn_follow_kelas_detail).performClick()
        waitFor("profile dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_submit_dialog) != null }
        click(latestDialog(), R.id.tv_submit_dialog)
        waitFor("voucher dialog") { latestDialog().findViewById<View>(R.id.et_voucher_dialog) != null }
        return latestDialog()
    }

    @Test
    fun detailShowsOverviewAndModulesLockedForANonMember() {
        loginAs()
        val activity = openDetail("k2")
        assertEquals("Aqidah Dasar", activity.findViewById<android.widget.TextView>(R.id.tv_title_kelas_detail).text)
        // k2 is free, so its price reads "Gratis".
        assertEquals("Gratis", text(activity.window.decorView, R.id.tv_price_kelas_detail))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_follow_kelas_detail).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_leave_kelas_detail).visibility)
        val root = activity.window.decorView
        assertEquals("Ust. Ahmad", text(root, R.id.tv_user_detail_kelas))
        assertEquals("Andi Wijaya", text(root, R.id.tv_names_peserta))
        assertEquals("Materi (2)", text(root, R.id.tv_tab_materi_kelas_detail))

        activity.findViewById<View>(R.id.tv_tab_materi_kelas_detail).performClick()
        idleFor(100)
        // row(..., 0) takes the first section; each section holds its own nested list of modules.
        val section = row(activity.findViewById(R.id.rv_content_materi), 0)
        assertEquals("Bab 1", text(section, R.id.tv_title_material))
        val item = row(section.findViewById<RecyclerView>(R.id.lv_list_material), 0)
        assertEquals("Pengertian", text(item, R.id.tv_title_materi))
        // For a non-member the module shows no mark.
        assertEquals(View.GONE, item.findViewById<View>(R.id.iv_image_mark_materi).visibility)
        item.performClick()
        idleFor(100)
        // No dialog has been opened yet in this test, so null here shows that tapping a locked
        // module created none.
        assertNull("a locked module opens nothing", ShadowDialog.getLatestDialog())

        // the first review of a class without reviews, by a visitor
        activity.findViewById<View>(R.id.tv_tab_overview_kelas_detail).performClick()
        idleFor(100)
        // Looked up through the decor view because the review link sits inside the overview
        // fragment, not directly in the activity layout.
        val give = activity.window.decorView.findViewById<View>(R.id.tv_give_review_detail_kelas)
        assertTrue(give.isShown)
        give.performClick()
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.et_title_review).setText("Jelas")
        dialog.findViewById<EditText>(R.id.et_desc_review_kelas).setText("Ringkas dan jelas.")
        dialog.findViewById<RatingBar>(R.id.rating_bar_give_review_dialog).rating = 5f
        click(dialog, R.id.tv_submit_ulasan_kelas)
        // The give-review link hides once a review is saved; the safe call covers a lookup that
        // finds no view while the fragment rebuilds.
        waitFor("review saved") {
            activity.window.decorView.findViewById<View>(R.id.tv_give_review_detail_kelas)?.visibility == View.GONE
        }
        // The server now holds budi's review of k2 with five stars.
        assertEquals(5, dataManager.getKelasDetail("k2", "budi").blockingGet().data!!.reviewSaya!!.star)
    }

    // The overview's forums, reviews and participants and the modules' sections were added again
    // each time the fragment's view was made anew (as on a return from the back stack).
    @Test
    fun overviewAndModulesShowTheirRowsOnceWhenTheirViewIsMadeAgain() {
        // Signed in as ustadz, whose k1 overview has forums, reviews and participants to count.
        loginAs("ustadz", "guru12345")
        val activity = openDetail("k1")
        val fm = activity.supportFragmentManager
        // Detaching and attaching with commitNow rebuilds the fragment's view synchronously, and
        // requireView returns the new view.
        fun remade() = fm.findFragmentById(R.id.layout_container_kelas_detail)!!.also {
            fm.beginTransaction().detach(it).commitNow()
            fm.beginTransaction().attach(it).commitNow()
        }.requireView()
        // Each container holds a ListView as its first child, and its adapter count gives the row
        // count.
        fun rows(v: View, id: Int) = (v.findViewById<ViewGroup>(id).getChildAt(0) as ListView).adapter.count
        val overview = remade()
        // Expected for k1: two forums, one review and two participants; duplicated rows after the
        // rebuild would raise these counts.
        assertEquals(listOf(2, 1, 2), listOf(R.id.rl_list_forum, R.id.ll_review_list_item, R.id.rl_list_participant)
            .map { rows(overview, it) })
        activity.findViewById<View>(R.id.tv_tab_materi_kelas_detail).performClick()
        idleFor(100)
        // After the modules tab is rebuilt the same way, its list must still hold three rows.
        assertEquals(3, recyclerIn(remade())!!.adapter!!.itemCount)
    }

    @Test
    fun followingAPublicClassSavesTheProfileThenRegisters() {
        loginAs()
        val activity = openDetail("k2")
        activity.findViewById<View>(R.id.btn_follow_kelas_detail).performClick()
        waitFor("profile dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_submit_dialog) != null }
        val profile = latestDialog()
        // The job typed into the profile dialog is saved both on the server and in local
        // preferences.
        profile.findViewById<EditText>(R.id.et_job_dialog).setText("Programmer")
        click(profile, R.id.tv_submit_dialog)

        // A public class needs no voucher: submitting the profile registers, and the screen
        // finishes.
        waitFor("registered") { activity.isFinishing }
        // The next screen is started with the joined class's id.
        assertEquals("k2", nextScreen(activity).getStringExtra("ID_KELAS"))
        // The locally stored user now carries the job typed in the profile dialog.
        assertEquals("Programmer", preferences.getUser()!!.position)
        assertEquals(true, dataManager.getKelasDetail("k2", "budi").blockingGet().data!!.mengikuti)
    }

    @Test
    fun followingAPrivateClassNeedsAValidVoucher() {
        loginAs()
        val activity = openDetail("k3")
        // k3 is private, so its price shows "Kelas Privat".
        assertEquals("Kelas Privat", text(activity.window.decorView, R.id.tv_price_kelas_detail))

        var voucher = followUntilVoucherDialog(activity)
        voucher.findViewById<EditText>(R.id.et_voucher_dialog).setText("TAHFIDZ-1")
        click(voucher, R.id.tv_submit_voucher_dialog)
        // The server does not know the voucher yet, so it refuses and the screen stays open.
        waitFor("refusal") { errorMessageShown() == "Kode voucher tidak dikenal" }
        assertFalse(activity.isFinishing)

        // Registers the same code for k3 on the backend, after which the same input is accepted.
        backend.addVoucher("TAHFIDZ-1", "k3")
        voucher = followUntilVoucherDialog(activity)
        voucher.findViewById<EditText>(R.id.et_voucher_dialog).setText("TAHFIDZ-1")
        click(voucher, R.id.tv_submit_voucher_dialog)
        waitFor("joined") { activity.isFinishing }
        assertEquals("k3", nextScreen(activity).getStringExtra("ID_KELAS"))
    }

    @Test
    fun askingAQuestionPostsToTheClassForumAndTheServerRefusesAnEmptyText() {
        loginAs()
        val activity = openDetail("k2")
        val root = activity.window.decorView
        // k2 has no forums yet, so the empty-forum text shows.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tv_no_forum_detail_kelas).visibility)

        root.findViewById<View>(R.id.tv_ask_detail_kelas).performClick()
        var dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.et_title_add_question_dialog).setText("Hanya judul")
        // Only the title is filled, so the server refuses with an error dialog.
        click(dialog, R.id.tv_submit_post_question)
        waitFor("refusal") { errorMessageShown() == "Judul dan isi wajib diisi" }

        // The question dialog is opened again for the second attempt.
        root.findViewById<View>(R.id.tv_ask_detail_kelas).performClick()
        dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.et_title_add_question_dialog).setText("Arti tauhid")
        dialog.findViewById<EditText>(R.id.et_desc_add_question_dialog).setText("Apa arti tauhid rububiyah?")
        click(dialog, R.id.tv_submit_post_question)
        // After a successful post the overview reloads, and the empty-forum text hides.
        waitFor("reloaded") {
            activity.window.decorView.findViewById<View>(R.id.tv_no_forum_detail_kelas)?.visibility == View.GONE
        }
        // The server holds exactly one forum for k2, the one just asked.
        val forums = dataManager.getListForumDetailKelas("k2", 1).blockingGet().data!!.forum!!
        assertEquals(listOf("Arti tauhid"), forums.map { it.title })
    }

    // A member's data in the detail screen: modules open up to the progress, review, leave.
    @Test
    fun memberReviewsAndLeavesTheClass() {
        loginAs()
        // Fetches the detail, modules and forums directly and hands them to the screen's start
        // method instead of going through the router.
        val detail = dataManager.getKelasDetail("k1", "budi").blockingGet().data!!
        val modul = dataManager.getModulKelas("k1").blockingGet().data!!
        val forum = dataManager.getListForumDetailKelasOverview("k1", 1).blockingGet().data!!
        val activity = started(KelasDetailActivity::class.java) {
            KelasDetailActivity.start(it, "k1", detail, modul, forum)
        }
        activity.findViewById<View>(R.id.tv_tab_materi_kelas_detail).performClick()
        idleFor(100)
        val section = row(activity.findViewById(R.id.rv_content_materi), 0)
        val items = section.findViewById<RecyclerView>(R.id.lv_list_material)
        // As a member of k1, module 0 shows its mark and module 2 does not.
        assertEquals(View.VISIBLE, row(items, 0).findViewById<View>(R.id.iv_image_mark_materi).visibility)
        assertEquals(View.GONE, row(items, 2).findViewById<View>(R.id.iv_image_mark_materi).visibility)
        activity.findViewById<View>(R.id.tv_tab_overview_kelas_detail).performClick()
        idleFor(100)

        val root = activity.window.decorView
        root.findViewById<View>(R.id.tv_give_review_detail_kelas).performClick()
        var dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.et_title_review).setText("Mantap")
        dialog.findViewById<EditText>(R.id.et_desc_review_kelas).setText("Penjelasan runtut.")
        // Submitting without a rating shows the "Data masih kosong" toast and leaves the dialog
        // open.
        click(dialog, R.id.tv_submit_ulasan_kelas)
        assertEquals("Data masih kosong", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // With a rating set, the same dialog submits.
        dialog.findViewById<RatingBar>(R.id.rating_bar_give_review_dialog).rating = 4f
        click(dialog, R.id.tv_submit_ulasan_kelas)
        waitFor("review saved") {
            activity.window.decorView.findViewById<View>(R.id.tv_give_review_detail_kelas)?.visibility == View.GONE
        }
        // The server stores the four-star review for budi.
        assertEquals(4, dataManager.getKelasDetail("k1", "budi").blockingGet().data!!.reviewSaya!!.star)

        activity.findViewById<View>(R.id.btn_leave_kelas_detail).performClick()
        // Leaving asks for confirmation in a platform AlertDialog, and its positive button
        // confirms.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After leaving, the follow button shows again.
        waitFor("left") { activity.findViewById<View>(R.id.btn_follow_kelas_detail).visibility == View.VISIBLE }
        assertEquals(false, dataManager.getKelasDetail("k1", "budi").blockingGet().data!!.mengikuti)
    }

    // A class that requires another: the join waits until the required class is finished.
    @Test
    fun followingAClassWithARequiredClassAsksToFinishThatClassFirst() {
        // Restarts the backend with k3 changed to require class k2 before it can be joined.
        restartBackend { seed ->
            seed["kelas"].asJsonArray.map { it as JsonObject }.single { it["id"].asString == "k3" }.apply {
                addProperty("required_kelas", true)
                addProperty("required_kelas_id", "k2")
            }
        }
        loginAs()
        var activity = openDetail("k3")
        activity.findViewById<View>(R.id.btn_follow_kelas_detail).performClick()
        // For budi, following k3 shows the required-class dialog instead of the profile dialog.
        waitFor("required dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_title_required_kelas) != null }
        // The dialog names the required class by its title, k2's "Aqidah Dasar".
        assertEquals("Aqidah Dasar", text(latestDialog().window!!.decorView, R.id.tv_title_required_kelas))

        // Signed in as andi, the same tap on follow reaches the profile dialog, so the join goes
        // on for this user.
        loginAs("andi", "andi12345")
        activity = openDetail("k3")
        activity.findViewById<View>(R.id.btn_follow_kelas_detail).performClick()
        waitFor("profile dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_submit_dialog) != null }
    }
}
