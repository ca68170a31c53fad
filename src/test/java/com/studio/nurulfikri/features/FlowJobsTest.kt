/*
 * Walks a joined class's learning screen the way a student does, checking which view each material
 * opens, how the progress text moves and what the backend records. openKelas goes through
 * GetDataFlowActivity, waits for it to start KelasBelajarActivity and launches that same intent,
 * so the learning screen gets the extras the router builds. The helpers read three fragment slots
 * by container id: the top dialog in android.R.id.content, the intro slot and the overview slot.
 * Progress is the "n/14" text, and most fragment-changing clicks are followed by idleFor(100) so
 * transactions and posted work run before the next check.
 */
package com.studio.nurulfikri.features

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.StructuredTextDao
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarActivity
import com.studio.nurulfikri.features.flowkelasmateri.adapter.ListMateriKelasBelajarAdapter
import com.studio.nurulfikri.features.flowkelasmateri.adapter.StructuredTextAdapter
import com.studio.nurulfikri.features.flowkelasmateri.certificate.CertificateKelasFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentFlowLink
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentFlowPdf
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentFlowText
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentSoalMatch
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentSoalMulti
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentSoalTextStructured
import com.studio.nurulfikri.features.flowkelasmateri.fragment.FlowAudioFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.FlowVideoFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.FlowYoutubeFragment
import com.studio.nurulfikri.features.flowkelasmateri.overview.OverviewKelasFlowFragment
import com.studio.nurulfikri.features.forum.listforuminflow.ListForumInFlowFragment
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.features.succesfollowkelas.SuccessFollowingKelas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Job 4: the learning flow of a joined class (budi has finished m1 and m2 of k1's 14 materials). */
@RunWith(RobolectricTestRunner::class)
class FlowJobsTest : AppTestSupport() {

    /**
     * Each test starts from a signed-in session, so openKelas reads the default account's progress
     * in k1.
     */
    @Before
    fun login() = loginAs()

    @Test
    fun walkingTheMaterialsOpensEachViewPostsTheTimeAndEndsOnTheSuccessScreen() {
        val flow = openKelas().get()
        // Tapping material 1 opens its text dialog and shows 1/14, even though the class resumes
        // later. close pops the dialog, and next then steps to material 2.
        tapMateri(flow, 1)
        assertEquals("1/14", progress(flow))
        assertTrue(top(flow) is DialogFragmentFlowText)
        close(flow)
        next(flow)
        // text materials open from the intro's "read more": structured text, embedded link, pdf, link
        for (view in listOf(DialogFragmentSoalTextStructured::class.java, DialogFragmentFlowLink::class.java,
                DialogFragmentFlowPdf::class.java, DialogFragmentFlowLink::class.java)) {
            flow.findViewById<View>(R.id.tv_more_action_belajar_intro).performClick()
            idleFor(100)
            assertTrue("${progress(flow)} opens ${view.simpleName}", view.isInstance(top(flow)))
            close(flow)
            next(flow)
        }
        // Materials 6, 7 and 8 show a player in the intro slot instead of a dialog.
        assertTrue(intro(flow) is FlowVideoFragment)
        next(flow)
        assertTrue(intro(flow) is FlowAudioFragment)
        next(flow)
        assertTrue(intro(flow) is FlowYoutubeFragment)
        val player = intro(flow)!!.requireView().findViewById<YouTubePlayerView>(R.id.player_youtube_flow)
        assertEquals("kqtD5dpn9C8", player.youTubePlayer!!.videoId)
        // ready before the fragment was resumed: cued, not playing
        assertFalse(player.youTubePlayer!!.playing)
        // Full screen sets the fullscreen flag on the decor view. Leaving it restores
        // SYSTEM_UI_FLAG_VISIBLE, which is zero, so no flag is left set.
        player.enterFullScreen()
        assertTrue(flow.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        player.exitFullScreen()
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, flow.window.decorView.systemUiVisibility)
        next(flow)

        // multiple choice, graded on the device: the right choice moves on
        openIntro(flow)
        val multi = top(flow) as DialogFragmentSoalMulti
        // Choice 0 is the right one for material 9. Progress is read after the result dialog's OK
        // and reaches 10/14.
        choose(multi.requireView().findViewById(R.id.rv_soal_multi), 0)
        assertEquals(app.getString(R.string.text_answer_true), resultDialogText())
        okResultDialog()
        assertEquals("10/14", progress(flow))
        // match question (stored as "Def"): answered in another case, with spaces
        openIntro(flow)
        val match = top(flow) as DialogFragmentSoalMatch
        match.requireView().findViewById<EditText>(R.id.et_answer_soal_match).setText(" DEF ")
        match.requireView().findViewById<View>(R.id.btn_answer_soal_match).performClick()
        okResultDialog()
        assertEquals("11/14", progress(flow))
        // Materials 12 to 14 are stepped through with next, so three clicks reach 14/14 and one
        // more leaves the class.
        repeat(3) { next(flow) }
        assertEquals("14/14", progress(flow))
        next(flow)

        // The last next starts the success screen and finishes the learning screen.
        assertEquals(SuccessFollowingKelas::class.java.name, nextStarted(flow)!!.component!!.className)
        assertTrue(flow.isFinishing)
        // the backend recorded the time of every material
        waitFor("time of the last material") {
            // Polled rather than asserted once, because the final time post may complete after the
            // screen has finished.
            dataManager.getKelasDetail("k1", "budi").blockingGet().data!!.user!!.siswa!!.progress == 100
        }
    }

    @Test
    fun theListReopensEarlierMaterialsAndTheCurrentOneButNotLaterOnes() {
        val flow = openKelas().get()
        // resumes at the first unfinished material (the backend's siswa.no is its 0-based index)
        assertEquals("3/14", progress(flow))
        assertEquals("Dokumentasi resmi", flow.findViewById<TextView>(R.id.tv_title_kelas_belajar).text.toString())
        // Earlier materials reopen their own view and set the progress text to their number.
        tapMateri(flow, 2)
        assertEquals("2/14", progress(flow))
        assertTrue(top(flow) is DialogFragmentSoalTextStructured)
        close(flow)
        tapMateri(flow, 3)
        assertEquals("3/14", progress(flow))
        assertTrue(top(flow) is DialogFragmentFlowLink)
        val page = top(flow)!!.requireView().findViewById<WebView>(R.id.wv_flow_kelas_text)
        assertEquals("https://docs.python.org/3/tutorial/", shadowOf(page).lastLoadedUrl)
        close(flow)
        // Material 4 lies past the current one, so the tap is ignored and progress stays at 3/14.
        tapMateri(flow, 4)
        assertEquals("3/14", progress(flow))
        // the row view of the current material 3 reused for locked material 4: no highlight, no tap
        val rows = flow.findViewById<RecyclerView>(R.id.rv_content_materi_kelas_belajar).getChildAt(0)
                .findViewById<RecyclerView>(R.id.lv_list_material)
        // Adapter position 2 is material 3. Rebinding the same holder to position 3 acts like a
        // recycled row, which must drop the current-material colour and ignore the click.
        val row = rows.findViewHolderForAdapterPosition(2) as ListMateriKelasBelajarAdapter.ViewHolder
        (rows.adapter as ListMateriKelasBelajarAdapter).bindViewHolder(row, 3)
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryText),
                row.itemView.findViewById<TextView>(R.id.tv_title_materi).currentTextColor)
        row.itemView.performClick()
        idleFor(100)
        assertNull(top(flow))
    }

    @Test
    fun aStructuredRowViewReusedForAnotherItemHidesItsOutputUntilThatOneIsAnswered() {
        val flow = openKelas().get()
        tapMateri(flow, 2)
        val list = top(flow)!!.requireView().findViewById<RecyclerView>(R.id.rv_text_structured)
        // Counts answer callbacks from two command items that share one view holder.
        var count = 0
        val adapter = StructuredTextAdapter(listOf(StructuredTextDao(tipe = "cmd", output = "<pre>1</pre>"),
                StructuredTextDao(tipe = "cmd", output = "<pre>2</pre>")))
        adapter.addCountAnswerSt(object : StructuredTextAdapter.CountAnswerSt { override fun addCount() { count++ } })
        val row = adapter.createViewHolder(list, 0)
        for (position in 0..1) {
            adapter.bindViewHolder(row, position)
            // The output view must be hidden on every bind, even after the previous item's answer
            // showed it. Each answer raises count by one, so it reads 1, then 2.
            assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.wv_output_cmd).visibility)
            row.itemView.findViewById<EditText>(R.id.et_cmd_st).setText("print()")
            row.itemView.findViewById<View>(R.id.btn_jawab_cmd).performClick()
            assertEquals(position + 1, count)
        }
    }

    @Test
    fun videoAndAudioGoOnFromTheirPositionWhenTheAppComesBack() {
        // The controller is kept so the activity can be paused, stopped, restarted and resumed, as
        // when the app goes to the background.
        val controller = openKelas()
        val flow = controller.get()
        // Three next clicks from material 3 reach material 6, the video. The loop's own next then
        // moves on to 7, the audio.
        repeat(3) { next(flow) }
        for (id in listOf(R.id.player_video_flow, R.id.player_audio_flow)) {
            // Seeks to 5000 ms. After the lifecycle round trip the position must still be 5000,
            // not reset to 0.
            intro(flow)!!.requireView().findViewById<PlayerView>(id).player!!.seekTo(5000)
            controller.pause().stop().restart().resume()
            assertEquals(5000L, intro(flow)!!.requireView().findViewById<PlayerView>(id).player!!.currentPosition)
            next(flow)
        }
    }

    @Test
    fun wrongAnswersToQuestionsAreRefusedAndTheFlowStays() {
        val flow = openKelas().get()
        // Six next clicks from material 3 land on the multiple-choice material 9.
        repeat(6) { next(flow) }
        assertEquals("9/14", progress(flow))
        openIntro(flow)
        val multi = top(flow) as DialogFragmentSoalMulti
        // Choice 1 is wrong: the dialog says so, progress stays at 9/14 and the question stays on
        // top.
        choose(multi.requireView().findViewById(R.id.rv_soal_multi), 1)
        assertEquals(app.getString(R.string.text_answer_wrong), resultDialogText())
        okResultDialog()
        assertEquals("9/14", progress(flow))
        assertTrue(top(flow) is DialogFragmentSoalMulti)
        val choices = multi.requireView().findViewById<RecyclerView>(R.id.rv_soal_multi)
        choose(choices, 0)
        // rebound, only the last answer shows checked
        choices.adapter!!.notifyDataSetChanged()
        layout(choices)
        // Only choice 0 shows checked after rebinding, so the earlier wrong pick at 1 is not kept.
        assertEquals(listOf(true, false), (0..1).map { choices.getChildAt(it).findViewById<RadioButton>(R.id.rb_soal_multi).isChecked })
        okResultDialog()

        openIntro(flow)
        val match = top(flow) as DialogFragmentSoalMatch
        // An empty match answer gets a local SweetAlert message. A wrong typed answer keeps
        // progress at 10/14, which the right choice above reached.
        match.requireView().findViewById<View>(R.id.btn_answer_soal_match).performClick()
        assertEquals("Inputan masih kosong!", sweetText())
        match.requireView().findViewById<EditText>(R.id.et_answer_soal_match).setText("class")
        match.requireView().findViewById<View>(R.id.btn_answer_soal_match).performClick()
        assertEquals(app.getString(R.string.text_answer_wrong), resultDialogText())
        okResultDialog()
        assertEquals("10/14", progress(flow))
    }

    @Test
    fun overviewDiscussionAndCertificateTabs() {
        val flow = openKelas().get()
        // The more menu swaps the materials list for the overview fragment and hides the content
        // layout.
        flow.findViewById<View>(R.id.tv_menu_more_kelas_belajar).performClick()
        idleFor(100)
        val overview = overview(flow) as OverviewKelasFlowFragment
        assertEquals(View.GONE, flow.findViewById<View>(R.id.layout_content_materi_kelas_belajar).visibility)
        // the same fragment gets a new view, as a back-stack entry does: its lists are not doubled
        flow.supportFragmentManager.beginTransaction().detach(overview).commitNow()
        flow.supportFragmentManager.beginTransaction().attach(overview).commitNow()
        // Each section holds a ListView as its first child. Counts of one review and two
        // participants after reattaching show the lists were rebuilt, not appended to.
        val count = { id: Int -> (overview.requireView().findViewById<ViewGroup>(id).getChildAt(0) as ListView).adapter.count }
        assertEquals(1, count(R.id.ll_review_list_item))
        assertEquals(2, count(R.id.rl_list_participant))

        // The discussion tab puts the forum fragment in the overview slot and shows the
        // add-question button.
        flow.findViewById<View>(R.id.tv_menu_diskusi_kelas_belajar).performClick()
        idleFor(100)
        assertTrue(overview(flow) is ListForumInFlowFragment)
        assertEquals(View.VISIBLE, flow.findViewById<View>(R.id.fab_add_question_flow).visibility)

        flow.findViewById<View>(R.id.tv_menu_certificate_kelas_belajar).performClick()
        idleFor(100)
        val cert = overview(flow) as CertificateKelasFragment
        val web = cert.requireView().findViewById<WebView>(R.id.wv_certificate_kelas)
        // The certificate page is loaded with the stored access token as a query parameter.
        assertEquals("https://learning-portal.example/cert/kelas/k1/?akses_token=${preferences.getToken()}",
                shadowOf(web).lastLoadedUrl)
    }

    // ---------------------------------------------------------------- helpers

    private fun progress(flow: KelasBelajarActivity) =
        flow.findViewById<TextView>(R.id.tv_progress_materi_kelas_belajar).text.toString()

    /**
     * The dialog fragment sits in android.R.id.content. Null means nothing is open over the
     * screen.
     */
    private fun top(flow: KelasBelajarActivity): Fragment? = flow.supportFragmentManager.findFragmentById(android.R.id.content)

    private fun intro(flow: KelasBelajarActivity): Fragment? =
        flow.supportFragmentManager.findFragmentById(R.id.layout_container_intro_kelas_belajar)

    private fun overview(flow: KelasBelajarActivity): Fragment? =
        flow.supportFragmentManager.findFragmentById(R.id.layout_container_overview_kelas_belajar)

    private fun close(flow: KelasBelajarActivity) {
        // Pops synchronously, so the next click sees the screen without the dialog.
        flow.supportFragmentManager.popBackStackImmediate()
    }

    /** The next button: posts the time spent and moves on. */
    private fun next(flow: KelasBelajarActivity) {
        flow.findViewById<View>(R.id.btn_skip_kelas_belajar).performClick()
        idleFor(100)
    }

    private fun openIntro(flow: KelasBelajarActivity) {
        flow.findViewById<View>(R.id.tv_more_action_belajar_intro).performClick()
        idleFor(100)
    }

    /** Taps material number [no] in the materials list. */
    private fun tapMateri(flow: KelasBelajarActivity, no: Int) {
        // Searches every section's inner list for the row whose number text equals no, laying out
        // each list first so its rows exist. It throws when no laid-out row matches.
        val sections = flow.findViewById<RecyclerView>(R.id.rv_content_materi_kelas_belajar)
        layout(sections)
        for (i in 0 until sections.childCount) {
            val inner = sections.getChildAt(i).findViewById<RecyclerView>(R.id.lv_list_material)
            layout(inner)
            for (j in 0 until inner.childCount) {
                val row = inner.getChildAt(j)
                if (row.findViewById<TextView>(R.id.tv_no_materi).text.toString() == no.toString()) {
                    row.performClick()
                    idleFor(100)
                    return
                }
            }
        }
        throw AssertionError("material $no not in the list")
    }

    private fun layout(view: View) {
        // Exactly 1080 wide and up to 20000 tall, so a long list lays out all its rows rather than
        // one screenful.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    private fun choose(choices: RecyclerView, position: Int) {
        layout(choices)
        // Children are read by index after layout, so position is the on-screen child, which
        // equals the adapter position only while the list is unscrolled.
        choices.getChildAt(position).findViewById<View>(R.id.rb_soal_multi).performClick()
        idleFor(100)
    }

    private fun resultDialogText(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_desc_dialog_soal).text.toString()

    private fun okResultDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok_dialog_soal).performClick()
        idleFor(100)
    }

    private fun sweetText(): String {
        // Asserts the dialog exists and is showing before reading it, so a missing message fails
        // with a clear assertion.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(R.id.content_text).text.toString()
    }
}

/** Opens class [id] as a tap in a class list does (GetDataFlowActivity.start): the router loads it and opens the learning screen. */
internal fun AppTestSupport.openKelas(id: String = "k1"): ActivityController<KelasBelajarActivity> {
    // The router gets only the class id, as a tap in a class list gives it.
    val router = launch(GetDataFlowActivity::class.java, Intent(app, GetDataFlowActivity::class.java).putExtra("ID_KELAS", id)).get()
    var next: Intent? = null
    // The router loads the class before starting the learning screen, so its intent is polled for.
    // That intent is then launched unchanged.
    waitFor("the class data") { next = nextStarted(router); next != null }
    assertEquals(KelasBelajarActivity::class.java.name, next!!.component!!.className)
    return launch(KelasBelajarActivity::class.java, next)
}
