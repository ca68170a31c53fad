/*
 * Runs a timed essay quiz in a fragment: it shows one question's HTML at a time in a WebView,
 * collects typed answers, and sends them all together after the last question. The next button
 * (setupBtnNextMatch) and the countdown's onFinish both advance through the same shared state:
 * indexSoal, the growing JSONArray of answers, and the root JSONObject that already holds the user
 * name. On the last question the root gets the answer array and the elapsed seconds, Gson turns it
 * into PostTestMatchObject, and the presenter posts it with the quiz id. resultPostTest then swaps
 * in the results layout, and the hosting activity, through TestQuizListener, decides what comes
 * next.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.essay

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostTestMatchObject
import com.studio.nurulfikri.data.model.NilaiHistoryItemDao
import com.studio.nurulfikri.data.model.PostTestFlowResponseDao
import com.studio.nurulfikri.data.model.QuizDetailDao
import com.studio.nurulfikri.data.model.SoalMateriDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.common.LoadingView
import com.studio.nurulfikri.features.flowkelasmateri.typetest.TestQuizListener
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizAdapter
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.hideSoftKeyboard
import com.studio.nurulfikri.util.setupWebViewText
import com.studio.nurulfikri.util.visible
import kotlinx.android.synthetic.main.content_test_essay.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

class TestEssayFragment : BaseMvpFragment(), TestEssayFragmentView {

    @Inject lateinit var presenter: TestEssayFragmentPresenter
    @Inject lateinit var preferencesHelper: PreferencesHelper

    /**
     * Set in onAttach only when the host context implements TestQuizListener; while it is null,
     * the flow's next button does nothing.
     */
    var listener : TestQuizListener? = null

    private var user: UserDao? = null
    private var quizDetail: QuizDetailDao? = null
    private var listQuestionTest : List<SoalMateriDao>  = mutableListOf()
    /**
     * Index of the question on screen; both advance paths post-increment it before doing anything
     * else.
     */
    private var indexSoal = 0
    /**
     * Taken from soalCount, not from the list size, and it alone decides when the last question is
     * reached, so listQuestionTest must hold at least sizeTest entries.
     */
    private var sizeTest = 0

    /**
     * Records whether the countdown is meant to be running, so onResume restarts only a timer that
     * was active.
     */
    private var timeHasStarted = false
    private var countDownTestPg: CustomCountDownTimerMatch? = null
    /**
     * Answers pile up here as {jawaban, soal_id} objects; mObjectTest is the request root and
     * receives this array only when the last question is answered.
     */
    private var mJSONArrayTest: JSONArray? = null
    private lateinit var mObjectTest : JSONObject
    /**
     * Seconds allowed for each question; 0 means no timer is shown or run.
     */
    private var timeTestQuestion = 0
    /**
     * Wall-clock start in milliseconds, used to report the total time spent.
     */
    private var startTimePost : Long = 0

    private val gson = Gson()

    private var idKelas = ""
    /**
     * Kept from resultPostTest so showDialogHistory can list its answers.
     */
    private var postResponse : PostTestFlowResponseDao? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TestQuizListener) {
            listener = context
        }
    }

    override fun layoutId(): Int = R.layout.content_test_essay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView, because the presenter is an injected lateinit
        // field.
        fragmentComponent().inject(this)
        attachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        user = preferencesHelper.getUser()
        quizDetail = arguments?.getParcelable(ARG_DATA)
        idKelas = arguments?.getString(ARG_ID_KELAS) ?: ""
        quizDetail?.soal?.let { listQuestionTest = it }
        // The argument must carry a soalCount, because a null here makes the cast throw.
        sizeTest = quizDetail?.soalCount as Int
        startTimePost = System.currentTimeMillis()
        // For example, menit = 2 gives 120 seconds, and a missing menit gives 0, which means no
        // timer.
        timeTestQuestion = (quizDetail?.quiz?.menit ?: 0) * 60

        mObjectTest = JSONObject()
        mJSONArrayTest = JSONArray()

        if(timeTestQuestion != 0) {
            requireView().findViewById<LinearLayout>(R.id.layout_time_count_test_match).visible()
            // 120 seconds becomes 120000 ms with one tick every 1000 ms, and the timer restarts
            // for each question.
            countDownTestPg =
                CustomCountDownTimerMatch(
                    (timeTestQuestion * 1000),
                    requireView().findViewById(R.id.tv_count_down_match),
                    requireView().findViewById(R.id.pb_countdown_match),
                    1000
                )

            // Starts the new timer unless the flag says one was already running; in that case it
            // cancels the timer and clears the flag instead.
            if(!timeHasStarted) {
                countDownTestPg!!.start()
                timeHasStarted = true
            } else {
                countDownTestPg!!.cancel()
                timeHasStarted = false
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_time_count_test_match).gone()
        }

        try {
            // org.json's put with a null value leaves the key out, so a missing user sends no user
            // field.
            mObjectTest.put("user", user?.username)
        } catch (ev: JSONException) {
            ev.printStackTrace()
        }

        setupTestMatch(listQuestionTest, indexSoal)
        // The label counts from 1, so index 0 is shown as question 1.
        requireView().findViewById<TextView>(R.id.tv_count_pertanyaan_test_match).text = changeTextCountTest(1)
        setupClick()
    }

    /**
     * For example, index 2 with sizeTest 5 reads "Pertanyaan ke 2 dari 5".
     */
    private fun changeTextCountTest(index: Int) : String = "Pertanyaan ke $index dari $sizeTest"

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun onDestroy() {
        // Cancelling stops any later tick or onFinish from reaching views after destruction.
        countDownTestPg?.cancel()
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Stops the countdown so it cannot advance questions or submit while the fragment is paused;
     * onResume starts it again.
     */
    override fun onPause() {
        countDownTestPg?.cancel()
        super.onPause()
    }

    // A countdown stopped by onPause starts again, from the full time of the current question.
    override fun onResume() {
        super.onResume()
        if (timeHasStarted) {
            countDownTestPg?.cancel()
            countDownTestPg?.start()
        }
    }

    private fun setupClick() {
        requireView().findViewById<Button>(R.id.btn_next_flow_test_essay).setOnClickListener {
            // Hands control back to the host through the listener so it can move on from this
            // essay.
            listener?.nextMateriFromResultEssay(this)
        }
        requireView().findViewById<Button>(R.id.btn_next_test_match)
            .setOnClickListener {
                val answerTest = et_answer_test_match
                    .text
                    .toString()
                    .trim()

                // An empty answer is refused with a toast; only the timer's onFinish can store an
                // empty answer.
                if(TextUtils.isEmpty( answerTest)) {
                    Toast.makeText(requireActivity(), "Jawaban masih kosong", Toast.LENGTH_SHORT).show()
                } else {
                    hideSoftKeyboard()
                    setupBtnNextMatch()
                }
            }
    }

    private fun setupBtnNextMatch() {
        // Post-increment: no is the question just answered and indexAwal is the next one to show.
        // With sizeTest 3, the presses give no = 0, 1, 2, and the third press (no == maxQuestion)
        // submits.
        val no = indexSoal++
        val indexAwal = no + 1
        val maxQuestion = sizeTest - 1
        // Answers are trimmed before they are stored and keep the case they were typed in.
        val answerTest = et_answer_test_match
            .text
            .toString()
            .trim()

        // Captured before the next question loads, so the answer is stored against the question it
        // was typed for.
        val dao = listQuestionTest[no]
        val mJSON = JSONObject()

        // The final answer is appended first, and only then is the array attached to the root, so
        // the request carries every answer in order.
        if (no == maxQuestion) {
            layout_content_essay.visibility = View.GONE

            countDownTestPg?.cancel()
            timeHasStarted = false

            try {
                mJSON.put("jawaban", answerTest)
                mJSON.put("soal_id", dao.id)
                mJSONArrayTest?.put(mJSON)
                mObjectTest.put("answer", mJSONArrayTest)
            } catch (je: JSONException) {
                je.printStackTrace()
            }

            countDownTestPg?.cancel()
            // Whole seconds since onViewCreated; for example, 95400 ms gives 95.
            val timeToResult = (System.currentTimeMillis() - startTimePost) / 1000
            mObjectTest.put("waktumengerjakan", timeToResult)

            val postTestMatchObject: PostTestMatchObject

            // The JSON text is read back through Gson to build the typed object the presenter
            // takes.
            postTestMatchObject = gson.fromJson(
                mObjectTest.toString(),
                PostTestMatchObject::class.java
            )

            // The quiz must carry an id, because a null here makes the cast throw.
            val idQuiz = quizDetail?.quiz?.id as String

            presenter.postTestMatch(
                    postTestMatchObject,
                    idQuiz
                )

            et_answer_test_match.setText("")
        } else {
            Timber.e("No = $no dan index awal = $indexAwal")
            requireView().findViewById<TextView>(R.id.tv_count_down_match).text = ""
            // Blanks the WebView before the next question's HTML is loaded into it.
            requireView().findViewById<WebView>(R.id.tv_title_test_match).loadUrl("about:blank")

            // Cancelling and then starting resets the countdown to the full time for the next
            // question.
            countDownTestPg?.cancel()
            timeHasStarted = false
            countDownTestPg?.start()
            timeHasStarted = true

            setupTestMatch(listQuestionTest, indexAwal)
            requireView().findViewById<TextView>(R.id.tv_count_pertanyaan_test_match).text = changeTextCountTest(indexAwal + 1)

            try {
                mJSON.put("jawaban", answerTest)
                mJSON.put("soal_id", dao.id)
                mJSONArrayTest?.put(mJSON)
            } catch (je: JSONException) {
                je.printStackTrace()
            }

            et_answer_test_match.setText("")
        }
    }

    /**
     * Loads the HTML of question no, or an empty page when no is out of range, and sets the
     * progress bar back to the per-question seconds, which onTick then counts down.
     */
    private fun setupTestMatch(listTestQuestion: List<SoalMateriDao>, no: Int) {
        (listTestQuestion.getOrNull(no)?.html ?: "").setupWebViewText(
            requireView().findViewById(R.id.tv_title_test_match)
        )

        requireView().findViewById<ProgressBar>(R.id.pb_countdown_match).progress = timeTestQuestion
        requireView().findViewById<ProgressBar>(R.id.pb_countdown_match).max = timeTestQuestion
    }

    /**
     * Receives the posted result, keeps it for the history dialog, hides the quiz and shows the
     * results, and stops the timer.
     */
    override fun resultPostTest(responseDao: PostTestFlowResponseDao) {
        postResponse = responseDao

        layout_content_essay.gone()
        error_view_test_essay.gone()
        layout_results_test_essay.visible()

        countDownTestPg?.cancel()
    }

    override fun showErrorDialogMessage(error: String) {
    }

    override fun showProgress(show: Boolean, message: String) {
        // true shows only the loading view; false hides all four panels, so whichever panel should
        // appear next must be made visible afterwards.
        when (show) {
            true -> {
                requireView().findViewById<View>(R.id.layout_content_essay).gone()
                requireView().findViewById<View>(R.id.layout_results_test_essay).gone()
                requireView().findViewById<ErrorView>(R.id.error_view_test_essay).gone()
                requireView().findViewById<LoadingView>(R.id.loading_page_test_essay).visible()
            }
            false -> {
                requireView().findViewById<View>(R.id.layout_results_test_essay).gone()
                requireView().findViewById<View>(R.id.layout_content_essay).gone()
                requireView().findViewById<ErrorView>(R.id.error_view_test_essay).gone()
                requireView().findViewById<LoadingView>(R.id.loading_page_test_essay).gone()
            }
        }
    }

    private fun showDialogHistory() {
        // 95% of the screen width; for example, 1080 px gives 1026.
        val widthFull : Int = (resources.displayMetrics.widthPixels * 0.95).toInt()

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_list)
        dialog.window?.setLayout(widthFull, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(R.color.windowBackground)

        val rvDialogList : RecyclerView = dialog.findViewById<View>(R.id.rv_dialog_list) as RecyclerView

        dialog.setCancelable(true)

        dialog.show()

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        layoutManager.isAutoMeasureEnabled = true

        rvDialogList.layoutManager = layoutManager
        // The response's answer list must be a non-null MutableList for this cast to succeed.
        val historyNilaiQuizAdapter = HistoryNilaiQuizAdapter(postResponse?.answer as MutableList<NilaiHistoryItemDao>)
        rvDialogList.adapter = historyNilaiQuizAdapter
        historyNilaiQuizAdapter.notifyDataSetChanged()

    }
    
    /**
     * An inner class so that onFinish can read and advance the fragment's question state directly;
     * startTime and interval are in milliseconds.
     */
    private inner class CustomCountDownTimerMatch(
        startTime: Int,
        internal var mTextView: TextView,
        internal var mProgressBar: ProgressBar,
        interval: Int
    ) : CountDownTimer(startTime.toLong(), interval.toLong()) {

        override fun onTick(millisUntilFinished: Long) {
            // Both show whole seconds left: 45300 ms displays "45" and sets the progress to 45 out
            // of the bar's max.
            mTextView.text = "" + millisUntilFinished / 1000
            mProgressBar.progress = millisUntilFinished.toInt() / 1000
        }

        // Time is up: save the current answer and move to the next question, or submit on the last one
        override fun onFinish() {
            mTextView.text = "0"
            mProgressBar.progress = 0
            requireView().findViewById<WebView>(R.id.tv_title_test_match).loadUrl("about:blank")

            // Same advance logic as setupBtnNextMatch, but with no empty-answer check, so an
            // unanswered question is stored with an empty jawaban.
            val no = indexSoal++
            val indexAwal = no + 1
            val maxSoal = sizeTest - 1
            val answerTest = et_answer_test_match
                .text
                .toString()
                .trim()

            val dao = listQuestionTest[no]
            val mJSON = JSONObject()

            // On the last question the timer is not restarted; the answers are sent and the flag
            // is cleared so onResume leaves the timer stopped.
            if (no == maxSoal) {

                layout_content_essay.visibility = View.GONE

                countDownTestPg?.cancel()
                timeHasStarted = false

                try {
                    mJSON.put("jawaban", answerTest)
                    mJSON.put("soal_id", dao.id)
                    mJSONArrayTest?.put(mJSON)
                    mObjectTest.put("answer", mJSONArrayTest)
                } catch (je: JSONException) {
                    je.printStackTrace()
                }

                countDownTestPg?.cancel()
                val timeToResult = (System.currentTimeMillis() - startTimePost) / 1000
                mObjectTest.put("waktumengerjakan", timeToResult)

                val postTestMatchObject: PostTestMatchObject

                postTestMatchObject = gson.fromJson(
                    mObjectTest.toString(),
                    PostTestMatchObject::class.java
                )

                val idQuiz = quizDetail?.quiz?.id as String

                    presenter.postTestMatch(
                        postTestMatchObject,
                        idQuiz
                    )

                et_answer_test_match.setText("")
            } else {
                Timber.e("No = $no dan index awal = $indexAwal")
                requireView().findViewById<TextView>(R.id.tv_count_down_match).text = " "
                requireView().findViewById<WebView>(R.id.tv_title_test_match).loadUrl("about:blank")
                // Zeroed here, then refilled to the full time by setupTestMatch below.
                mProgressBar.progress = 0

                countDownTestPg?.cancel()
                timeHasStarted = false
                // Restarting from inside onFinish gives the next question its own full countdown.
                countDownTestPg?.start()
                timeHasStarted = true

                setupTestMatch(listQuestionTest, indexAwal)
                tv_count_pertanyaan_test_match.text = changeTextCountTest(indexAwal + 1)

                try {
                    mJSON.put("jawaban", answerTest)
                    mJSON.put("soal_id", dao.id)
                    mJSONArrayTest?.put(mJSON)
                } catch (je: JSONException) {
                    je.printStackTrace()
                }

                et_answer_test_match.setText("")
            }
        }
    }

    companion object {
        /**
         * Argument keys that onViewCreated reads back.
         */
        private const val ARG_DATA = "quiz"
        private const val ARG_ID_KELAS = "idKelas"

        @JvmStatic
        fun newInstance(quizDetail: QuizDetailDao, idKelas: String) : TestEssayFragment {
            return TestEssayFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DATA, quizDetail)
                    putString(ARG_ID_KELAS, idKelas)
                }
            }
        }


    }
}
