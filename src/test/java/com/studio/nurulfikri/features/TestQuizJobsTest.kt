/*
 * Robolectric tests that take a logged-in user through one class's quiz materials. openTest skips
 * the learning flow forward, captures the start-for-result intent of the open-quiz action, stops
 * the learning screen and launches the test screen from that intent. The lateinit fields carry
 * those screens and that intent to the helpers, so openTest must run first. assertFlowMovedOn
 * hands the test result back to the learning screen, and layout measures lists by hand so their
 * rows can be clicked and read.
 */
package com.studio.nurulfikri.features

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.post.PostTestMultipleObject
import com.studio.nurulfikri.data.model.QuizDao
import com.studio.nurulfikri.data.model.QuizDetailDao
import com.studio.nurulfikri.data.model.SoalItemDao
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarActivity
import com.studio.nurulfikri.features.flowkelasmateri.typetest.FlowTypeTestActivity
import com.studio.nurulfikri.features.flowkelasmateri.typetest.essay.TestEssayFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.match.TestMatchFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda.TestMultipleFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda.TestMultipleOffAdapter
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 5 and 6: the tests of k1 (m11 q1 multiple choice, m12 q2 match, m13 q3 essay, m14 q4 assignment). */
@RunWith(RobolectricTestRunner::class)
class TestQuizJobsTest : AppTestSupport() {

    /**
     * Kept after openTest stops it, so assertFlowMovedOn can deliver the test result and bring it
     * back to the front.
     */
    private lateinit var flow: ActivityController<KelasBelajarActivity>
    private lateinit var testController: ActivityController<FlowTypeTestActivity>
    private lateinit var test: FlowTypeTestActivity
    /**
     * Used twice: to launch the test screen and as the key when its result is handed back.
     */
    private lateinit var testIntent: Intent

    @Before
    fun login() = loginAs()

    @Test
    fun multipleChoiceIsGradedShowsTheScoreAndAnswersAndNextMovesTheFlowOn() {
        openTest(11)
        assertEquals(View.GONE, view(R.id.btn_list_my_answer_dashboard_quiz).visibility) // no attempt yet
        answer()
        // With no choice picked, next is refused with a toast and stays on the first question.
        view(R.id.btn_next_test_multi).performClick()
        assertEquals("Jawaban masih kosong!", ShadowToast.getTextOfLatestToast())
        pick(0) // 2 + 3 = 5: right
        view(R.id.btn_next_test_multi).performClick()
        assertEquals("Pertanyaan ke 2 dari 2", text(R.id.tv_count_pertanyaan_test_multi))
        pick(0) // "int": wrong
        view(R.id.btn_next_test_multi).performClick()
        waitFor("the score") { view(R.id.layout_results_test_multi).visibility == View.VISIBLE }
        assertEquals("50", text(R.id.tv_nilai_test))
        assertEquals("Budi Santoso", text(R.id.tv_user_test))
        view(R.id.btn_list_answer_result).performClick()
        // Each row shows its question's part of the 100, so the right answer reads 50, not 100.
        assertEquals(listOf("Skor: 50", "Skor: 0"), answerScores())

        view(R.id.btn_next_flow_test).performClick()
        assertFlowMovedOn()
    }

    @Test
    fun skippingATestMovesTheFlowOn() {
        openTest(11)
        // Skipping closes the screen with the same outcome as finishing, without any answer.
        view(R.id.btn_skip_test_quiz).performClick()
        assertFlowMovedOn()
    }

    @Test
    fun matchAnswersAreGradedByTheServer() {
        openTest(12)
        answer()
        // Capital letters and a trailing space do not matter: "Input " counts as right and "False"
        // as wrong, giving 50, where "input" and "True" give 100 in the next test.
        typeAndNext(R.id.btn_next_test_match, "Input ")
        typeAndNext(R.id.btn_next_test_match, "False")
        waitFor("the score") { view(R.id.layout_results_test_match).visibility == View.VISIBLE }
        assertEquals("50", text(R.id.tv_nilai_test))
        view(R.id.btn_list_answer_result).performClick()
        assertEquals(listOf("Skor: 50", "Skor: 0"), answerScores())
    }

    @Test
    fun aTestPausedMidwayStillSendsItsAnswers() {
        openTest(12)
        answer()
        typeAndNext(R.id.btn_next_test_match, "input")
        testController.pause().resume() // e.g. a phone call while answering
        // The answer given before the pause is kept, so both count, for 100.
        typeAndNext(R.id.btn_next_test_match, "True")
        waitFor("the score") { view(R.id.layout_results_test_match).visibility == View.VISIBLE }
        assertEquals("100", text(R.id.tv_nilai_test))
    }

    @Test
    fun aMultipleChoiceTimeLimitIsInMinutesAndRunsOnAfterAPause() {
        openTest(11) // 30 minutes a question
        answer()
        // One minute in, the screen is still on the first question, which a 30-second limit would
        // already have ended.
        idleFor(60_000)
        assertEquals("Pertanyaan ke 1 dari 2", text(R.id.tv_count_pertanyaan_test_multi))
        testController.pause().resume() // e.g. the screen turned off and on
        // Thirty-one more minutes, 32 in all, pass the 30-minute limit although the screen was
        // paused and resumed between them.
        idleFor(31 * 60_000L)
        assertEquals("Pertanyaan ke 2 dari 2", text(R.id.tv_count_pertanyaan_test_multi)) // the first timed out
        pick(1) // "str": right
        view(R.id.btn_next_test_multi).performClick()
        waitFor("the score") { view(R.id.layout_results_test_multi).visibility == View.VISIBLE }
        assertEquals("50", text(R.id.tv_nilai_test))
    }

    @Test
    fun onlyTheLastPickedChoiceIsSelectedAndAnyIdCounts() {
        openTest(11)
        answer()
        pick(0)
        pick(1) // "6", whose id has five characters
        val choices = test.findViewById<RecyclerView>(R.id.rv_test_multi)
        // Rebinding every row makes the checked states come from the adapter's data, not from
        // leftover view state.
        choices.adapter!!.notifyDataSetChanged()
        layout(choices)
        assertEquals(listOf(false, true), (0..1).map { choices.getChildAt(it).findViewById<RadioButton>(R.id.rb_answer_multi).isChecked })
        view(R.id.btn_next_test_multi).performClick()
        // The pick counts as an answer, so next moves on instead of showing the empty-answer
        // toast.
        assertEquals("Pertanyaan ke 2 dari 2", text(R.id.tv_count_pertanyaan_test_multi))
    }

    @Test
    fun aChoiceRowReusedAfterAnImageOnlyChoiceShowsItsText() {
        openTest(11)
        answer()
        // An adapter built by hand whose first choice is only an image, with empty html and text,
        // and whose second is the plain text "5".
        val adapter = TestMultipleOffAdapter(listOf(SoalItemDao(html = "", text = "", image = "gambar.png"), SoalItemDao(text = "5")))
        // One holder is bound to both choices in turn, as a recycled row would be, and its text
        // view must be visible after the second bind.
        val row = adapter.createViewHolder(view(R.id.rv_test_multi) as RecyclerView, 0)
        adapter.bindViewHolder(row, 0)
        adapter.bindViewHolder(row, 1)
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.tv_answer_multi).visibility)
    }

    @Test
    fun aMatchTimeLimitIsInMinutesAndRunsOnAfterAPause() {
        openTest(12) // 5 minutes a question
        answer()
        idleFor(60_000)
        assertEquals("Pertanyaan ke 1 dari 2", text(R.id.tv_count_pertanyaan_test_match))
        testController.pause().resume()
        // Six more minutes, seven in all, pass the 5-minute limit despite the pause.
        idleFor(6 * 60_000L)
        assertEquals("Pertanyaan ke 2 dari 2", text(R.id.tv_count_pertanyaan_test_match))
    }

    @Test
    fun anEssayTimeLimitIsInMinutesAndRunsOnAfterAPause() {
        openTest(13) // 5 minutes a question
        answer()
        idleFor(60_000)
        assertEquals(View.VISIBLE, view(R.id.layout_content_essay).visibility)
        test.findViewById<EditText>(R.id.et_answer_test_match).setText("Variabel menyimpan nilai.")
        testController.pause().resume()
        idleFor(6 * 60_000L) // time is up: the answer typed so far is sent
        waitFor("the result") { view(R.id.layout_results_test_essay).visibility == View.VISIBLE }
        // Read back from the backend: the text typed before time ran out was sent as the answer.
        assertEquals("Variabel menyimpan nilai.", sentAssignment("q3"))
    }

    @Test
    fun aTestWithoutQuestionsOpens() {
        openTest(13)
        // A quiz with no questions, a count of zero and no time limit.
        val empty = QuizDetailDao(soal = emptyList(), soalCount = 0, quiz = QuizDao(id = "q3", menit = 0))
        for (fragment in listOf(TestEssayFragment.newInstance(empty, "k1"), TestMatchFragment.newInstance(empty, "k1"), TestMultipleFragment.newInstance(empty, "k1"))) {
            // commitNow runs each replace at once, so the fragment's state can be checked on the
            // next line; each fragment replaces the last in the same container.
            test.supportFragmentManager.beginTransaction().replace(R.id.fl_container_flow_test, fragment).commitNow()
            assertTrue(fragment.isResumed)
        }
    }

    @Test
    fun anEssayIsSentAndWaitsForCorrection() {
        openTest(13)
        answer()
        view(R.id.btn_next_test_match).performClick()
        // An empty essay is refused with a toast and nothing is sent.
        assertEquals("Jawaban masih kosong", ShadowToast.getTextOfLatestToast())
        typeAndNext(R.id.btn_next_test_match, "Variabel menyimpan nilai.")
        waitFor("the result") { view(R.id.layout_results_test_essay).visibility == View.VISIBLE }
        val attempt = dataManager.getHistoryQuiz("q3", "budi").blockingGet().data!!.progres!!.single()
        assertEquals(false, attempt.dinilai)
        assertEquals("Variabel menyimpan nilai.", sentAssignment("q3"))
    }

    @Test
    fun anAssignmentNeedsTextAndIsSentAsText() {
        openTest(14)
        answer()
        // Sending with no text shows the empty-input message in a SweetAlert dialog.
        view(R.id.btn_send_file_tugas).performClick()
        assertEquals("Data input masih kosong!", sweetText())
        test.findViewById<EditText>(R.id.et_title_test_tugas).setText("Kalkulator di tautan repo.")
        view(R.id.btn_send_file_tugas).performClick()
        waitFor("the result") { view(R.id.layout_results_test_tugas).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.test_finish_waiting_for_correct_tugas), text(R.id.tv_title_result_test_essay))
        assertEquals("Kalkulator di tautan repo.", sentAssignment("q4"))
    }

    @Test
    fun aRefusedAssignmentShowsTheErrorAndKeepsTheForm() {
        openTest(14)
        answer()
        // Leaving the class first makes the backend refuse the upload, as it refuses answers from
        // a user who does not follow the class.
        dataManager.leaveKelas("k1", "budi").blockingGet()
        test.findViewById<EditText>(R.id.et_title_test_tugas).setText("Kalkulator di tautan repo.")
        view(R.id.btn_send_file_tugas).performClick()
        waitFor("the error") { sweetTextOrNull() == "Gagal mengunggah tugas" }
        assertEquals(View.VISIBLE, view(R.id.layout_content_tugas).visibility)
    }

    @Test
    fun anAssignmentIsSentWithAChosenFile() {
        // A file in Robolectric's external storage for the file picker to list.
        val file = File(Environment.getExternalStorageDirectory(), "kalkulator.py")
        file.parentFile!!.mkdirs()
        file.writeText("print(1 + 2)\n")
        openTest(14)
        answer()
        view(R.id.btn_pick_file_tugas).performClick()
        // The picker is an alert dialog whose list holds file names, and the row is found by name
        // rather than by position.
        val list = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as ListView
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it) == "kalkulator.py" }
        list.performItemClick(null, index, index.toLong())
        assertEquals(file.absolutePath, text(R.id.tv_result_file_tugas))
        test.findViewById<EditText>(R.id.et_title_test_tugas).setText("Program terlampir.")
        view(R.id.btn_send_file_tugas).performClick()
        waitFor("the result") { view(R.id.layout_results_test_tugas).visibility == View.VISIBLE }
        val sent = sentAssignment("q4")
        // The backend joins the text, a newline and the media link of the upload, whose stored
        // name ends with the file's name.
        assertTrue(sent, sent.startsWith("Program terlampir.\nhttp://localhost:"))
        assertTrue(sent, sent.endsWith("kalkulator.py"))
    }

    @Test
    fun quizHistoryListsTheAttemptsAndShowsTheAnswersOfOne() {
        // An earlier attempt is posted straight through dataManager so the dashboard has history
        // to show; the backend grades its two choices to the 50 and 0 read below.
        dataManager.postTestFlow(PostTestMultipleObject("multiple", "k1", "q1", "YOUR_API_KEY", "budi", 40, listOf(
                PostTestMultipleObject.Answer("s11a", 1, "s11"), PostTestMultipleObject.Answer("s12a", 1, "s12"))), "q1").blockingGet()
        openTest(11)
        view(R.id.btn_list_my_answer_dashboard_quiz).performClick()
        // The my-answers button, hidden before any attempt, now starts the history screen, which
        // is launched by hand from that intent.
        val intent = nextStarted(test)!!
        assertEquals(HistoryNilaiQuizActivity::class.java.name, intent.component!!.className)
        val history = launch(HistoryNilaiQuizActivity::class.java, intent).get()
        val attempts = history.findViewById<RecyclerView>(R.id.rv_history_nilai_quiz)
        layout(attempts)
        assertEquals(1, attempts.childCount)
        assertEquals("50", attempts.getChildAt(0).findViewById<TextView>(R.id.tv_persen_item_history_date).text.toString())
        attempts.getChildAt(0).performClick()
        waitFor("the answers") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rv_dialog_list) != null }
        assertEquals(listOf("Skor: 50", "Skor: 0"), answerScores())
    }

    @Test
    fun aTestOfAClassLeftMeanwhileShowsAnError() {
        // The class is left after the flow reaches the material but before the test screen asks
        // for the quiz; opens = false stops openTest before it waits for the intro.
        openTest(11, opens = false) { dataManager.leaveKelas("k1", "budi").blockingGet() }
        waitFor("the error") { sweetTextOrNull() == "Gagal mengambil data kuis" }
        assertEquals(View.GONE, view(R.id.layout_intro_test).visibility)
    }

    // ---------------------------------------------------------------- helpers

    /** Walks the flow to material [no], opens its test as the intro's "open quiz" does and shows the quiz dashboard. */
    private fun openTest(no: Int, opens: Boolean = true, beforeOpening: () -> Unit = {}) {
        flow = openKelas()
        // Each skip moves the flow on one material, with 100 ms of idle time for it; openTest(11)
        // clicks skip eight times.
        repeat(no - 3) { flow.get().findViewById<View>(R.id.btn_skip_kelas_belajar).performClick(); idleFor(100) }
        beforeOpening()
        flow.get().findViewById<View>(R.id.tv_more_action_belajar_intro).performClick()
        // Robolectric records the start-for-result instead of starting the activity, so the intent
        // is taken from the shadow.
        testIntent = shadowOf(flow.get()).nextStartedActivityForResult.intent
        // Takes the learning screen through pause, saved state and stop, as Android does when
        // another screen covers it, so the restart in assertFlowMovedOn follows a real lifecycle.
        flow.pause().saveInstanceState(Bundle()).stop()
        testController = launch(FlowTypeTestActivity::class.java, testIntent)
        test = testController.get()
        if (!opens) return
        // Waits for the quiz to load into the intro, then follows it into the quiz dashboard.
        waitFor("the quiz") { view(R.id.layout_intro_test).visibility == View.VISIBLE }
        view(R.id.btn_follow_test_intro).performClick()
        idleFor(100)
    }

    /** The dashboard's answer button: opens the test of the quiz's type. */
    private fun answer() {
        view(R.id.btn_answer_test_dashboard_quiz).performClick()
        idleFor(100)
    }

    /** The test screen closed with a result: back on the learning screen the flow is at the next material. */
    private fun assertFlowMovedOn() {
        assertTrue(test.isFinishing)
        // Results are not routed between activities here, so the test screen's result code and
        // data are handed to the learning screen under the intent it was started with.
        shadowOf(flow.get()).receiveResult(testIntent, shadowOf(test).resultCode, shadowOf(test).resultIntent)
        flow.restart().resume()
        idleFor(100)
        // Both callers open material 11, so moving on shows 12 of 14.
        assertEquals("12/14", flow.get().findViewById<TextView>(R.id.tv_progress_materi_kelas_belajar).text.toString())
    }

    private fun view(id: Int): View = test.findViewById(id)

    private fun text(id: Int) = test.findViewById<TextView>(id).text.toString()

    private fun pick(position: Int) {
        val choices = test.findViewById<RecyclerView>(R.id.rv_test_multi)
        // The list is laid out first so its rows exist as children; with every row fitting, child
        // index and choice position agree.
        layout(choices)
        choices.getChildAt(position).findViewById<View>(R.id.rb_answer_multi).performClick()
    }

    private fun typeAndNext(next: Int, answer: String) {
        // The essay screen uses the same answer field and next button ids as the match screen.
        test.findViewById<EditText>(R.id.et_answer_test_match).setText(answer)
        view(next).performClick()
        idleFor(100)
    }

    /** Scores in the answers dialog, one row per question. */
    private fun answerScores(): List<String> {
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_dialog_list)
        layout(list)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_skor_item_history_nilai_quiz).text.toString()
        }
    }

    /** The assignment text as the backend stored it, read back through the attempt's answers. */
    private fun sentAssignment(quiz: String): String {
        // single() needs exactly one attempt by this user on the quiz. Its date is the key the
        // backend looks its answers up by, and the single answer row holds the text.
        val attempt = dataManager.getHistoryQuiz(quiz, "budi").blockingGet().data!!.progres!!.single()
        return dataManager.getNilaiHistoryQuiz(quiz, attempt.pubDate!!, "budi").blockingGet().data!!.progres!!.single().jawaban!!
    }

    private fun sweetText(): String = sweetTextOrNull()!!

    /** The message of the dialog on screen, or null. */
    private fun sweetTextOrNull(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(R.id.content_text)?.text?.toString()

    private fun layout(view: View) {
        // An exact 1080-pixel width and up to 20000 pixels of height, so every row of a short list
        // is created and attached.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }
}
