/*
 * Runs a timed matching test. Questions arrive as HTML in a parcelled quiz and are shown one at a
 * time in a web view, and each typed answer is added to a JSON array. After the last question the
 * whole payload is converted with Gson and posted through the presenter. Two paths record answers,
 * and both share the question index, the timer flag and the JSON objects: the next button calls
 * setupBtnNextMatch, and the countdown's onFinish runs when time runs out. onViewCreated must run
 * before either path, since it fills the question list, the count, the timer and the JSON roots.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.match

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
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
import com.studio.nurulfikri.features.flowkelasmateri.typetest.TestQuizListener
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizAdapter
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.hideSoftKeyboard
import com.studio.nurulfikri.util.invisible
import com.studio.nurulfikri.util.setupWebViewText
import com.studio.nurulfikri.util.visible
import javax.inject.Inject
import kotlinx.android.synthetic.main.content_test_match.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class TestMatchFragment : BaseMvpFragment(), TestMatchFragmentView {

    var listener: TestQuizListener? = null
    private var quizDetail: QuizDetailDao? = null
    /**
     * Zero-based index of the question on screen; both answer paths increment it first and then
     * read the answered question at indexSoal - 1.
     */
    private var indexSoal: Int = 0
    /**
     * Seconds allowed per question, taken from the quiz minutes; 0 means no countdown is created
     * and the time layout is hidden.
     */
    private var timeTestQuestion: Int = 0
    private var countDownTestPg: CustomCountDownTimerMatch? = null
    /**
     * Tracks whether the countdown is meant to be running; onResume restarts the timer only when
     * this is true.
     */
    private var timeHasStarted = false
    /**
     * Wall-clock milliseconds when the view was created; the elapsed whole seconds since then are
     * posted as waktumengerjakan.
     */
    private var startTimePost: Long = 0
    @Inject
    lateinit var presenter: TestMatchFragmentPresenter
    private var listQuestionTest: List<SoalMateriDao> = mutableListOf()
    /**
     * Comes from soalCount, not from the list size; the last question is detected when the
     * answered index equals sizeTest - 1.
     */
    private var sizeTest: Int = 0
    private var user: UserDao? = null
    private var idKelas: String = ""
    /**
     * Payload root that collects the keys user, answer and waktumengerjakan before it is converted
     * to PostTestMatchObject.
     */
    private lateinit var mObjectTest: JSONObject
    /**
     * One {jawaban, soal_id} entry per answered question, in answer order; it is attached under
     * answer only at the last question.
     */
    private var mJSONArrayTest: JSONArray? = null
    /**
     * Set by resultPostTest and read by the history dialog for its answer list.
     */
    private var postResponse : PostTestFlowResponseDao? = null
    private val gson = Gson()

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    companion object {
        @JvmStatic
        fun newInstance(quizDetail: QuizDetailDao, idKelas: String) = TestMatchFragment().apply {
            arguments = Bundle().apply {
                putParcelable("quiz", quizDetail)
                putString("idKelas", idKelas)
            }
        }
    }

    override fun layoutId(): Int = R.layout.content_test_match

    override fun showErrorDialogMessage(error: String) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host does not implement TestQuizListener the listener stays null, and the
        // next-material button then does nothing.
        if (context is TestQuizListener) listener = context
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because presenter is lateinit and is only set by
        // inject.
        fragmentComponent().inject(this)
        attachView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        user = preferencesHelper.getUser()
        quizDetail = this.arguments?.getParcelable("quiz")
        idKelas = arguments?.getString("idKelas").orEmpty()
        quizDetail?.let { quizDet ->
            quizDet.soal?.let { listSoal ->
                listQuestionTest = listSoal
            }
        }
        // Requires a non-null soalCount; a null value makes this cast throw.
        sizeTest = quizDetail?.soalCount as Int
        startTimePost = System.currentTimeMillis()
        // For example, menit = 2 gives 120 seconds, and the timer below then gets 120000 ms.
        timeTestQuestion = (quizDetail?.quiz?.menit ?: 0) * 60
        mObjectTest = JSONObject()
        mJSONArrayTest = JSONArray()

        if (timeTestQuestion != 0) {
            layout_time_count_test_match.visible()
            // One timer is built here and reused for every question; each start() runs it again
            // from the full duration.
            countDownTestPg = CustomCountDownTimerMatch(timeTestQuestion * 1000, tv_count_down_match, pb_countdown_match, 1000)
            if (timeHasStarted.not()) {
                countDownTestPg?.start()
                timeHasStarted = true
            } else {
                countDownTestPg?.cancel()
                timeHasStarted = false
            }
        } else {
            layout_time_count_test_match.gone()
        }

        try {
            mObjectTest.put("user", user?.username)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        // Shows question 0, while the label uses a 1-based number, so it reads 1 of sizeTest.
        setupTestMatch(listQuestionTest, indexSoal)
        tv_count_pertanyaan_test_match.text = changeTextCountTest(1)
        setupClick()
    }

    /**
     * For example, index 3 with sizeTest 10 gives "Pertanyaan ke 3 dari 10".
     */
    private fun changeTextCountTest(index :Int): String = "Pertanyaan ke $index dari $sizeTest"


    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun onDestroy() {
        // Cancelling here stops pending ticks or onFinish from touching the views after the
        // fragment is destroyed.
        countDownTestPg?.cancel()
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * The timer is cancelled on pause, and onResume starts it again.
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
        btn_next_flow_test.setOnClickListener {
            listener?.nextMateriFromResult(this@TestMatchFragment)
        }

        btn_list_answer_result.setOnClickListener {
            showDialogHistory()
        }

        // Blank answers are rejected with a toast; the timeout path in onFinish has no such check
        // and stores whatever text is present, even an empty string.
        btn_next_test_match.setOnClickListener {
            val answer = et_answer_test_match.text.toString().trim()
            if (TextUtils.isEmpty(answer)) {
                Toast.makeText(requireActivity(), "Jawaban masih kosong", Toast.LENGTH_SHORT).show()
            } else {
                hideSoftKeyboard()
                setupBtnNextMatch()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupBtnNextMatch() {
        // Trace on the first question: indexSoal goes from 0 to 1, number is 0, and dataSoal is
        // listQuestionTest[0]; the stored answer is trimmed and lowercased.
        indexSoal += 1
        val number = indexSoal - 1
        val answer = et_answer_test_match.text.toString().trim().toLowerCase()
        val dataSoal = listQuestionTest[number]
        val answerObject = JSONObject()
        // With sizeTest = 5, this branch runs when number is 4, meaning the fifth answer has just
        // been given.
        if (number == (sizeTest - 1)) {
            layout_content_test.visibility = View.GONE
            countDownTestPg?.cancel()
            timeHasStarted = false
            try {
                answerObject.put("jawaban", answer)
                answerObject.put("soal_id", dataSoal.id)
                mJSONArrayTest?.put(answerObject)
                mObjectTest.put("answer", mJSONArrayTest)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            countDownTestPg?.cancel()
            val stopTime = System.currentTimeMillis()
            // Integer division drops the fraction, so 95400 ms becomes 95.
            val timePost = (stopTime - startTimePost) / 1000
            mObjectTest.put("waktumengerjakan", timePost)
            // Converts the JSON to text and back into PostTestMatchObject with Gson, so the JSON
            // keys must match that class's fields.
            val post = gson.fromJson(mObjectTest.toString(), PostTestMatchObject::class.java)
            // The quiz id is cast to String, so a missing id throws before anything is posted.
            presenter.postTestMatch(post, quizDetail?.quiz?.id as String)
            et_answer_test_match.setText("")
        } else {
            Timber.e("No = $number dan index awal = $indexSoal")
            tv_count_down_match.text = ""
            tv_title_test_match.loadUrl("about:blank")
            // Cancelling and then starting again gives the next question the full time, not what
            // was left over.
            countDownTestPg?.cancel()
            timeHasStarted = false
            countDownTestPg?.start()
            timeHasStarted = true
            // The next question is shown before the current answer is stored. This is safe because
            // dataSoal was already read using number.
            setupTestMatch(listQuestionTest, indexSoal)
            // indexSoal now points at the new zero-based question, so adding 1 gives the label
            // number.
            tv_count_pertanyaan_test_match.text = changeTextCountTest(indexSoal+1)
            try {
                answerObject.put("jawaban", answer)
                answerObject.put("soal_id", dataSoal.id)
                mJSONArrayTest?.put(answerObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            et_answer_test_match.setText("")
        }
    }

    private fun setupTestMatch(list: List<SoalMateriDao>, pos: Int) {
        // An index beyond the list gives an empty page instead of an exception.
        val title = list.getOrNull(pos)?.html ?: ""
        title.setupWebViewText(tv_title_test_match)
        // progress is assigned before max. The bar's units are seconds, as are timeTestQuestion's.
        pb_countdown_match.progress = timeTestQuestion
        pb_countdown_match.max = timeTestQuestion
    }

    /**
     * Called by the presenter with the server's result; it replaces the loading state with the
     * results layout.
     */
    override fun resultPostTest(responseDao: PostTestFlowResponseDao) {
        postResponse = responseDao
        layout_content_test.gone()
        error_view_test_match.gone()
        layout_results_test_match.visible()
        tv_nilai_test.text = "${responseDao.score}"
        tv_user_test.text = responseDao.user?.displayName
        tv_title_result_test.text = "Test ${quizDetail?.quiz?.title}"
        // A perfect score of 100 shows the perfect cover and hides the number; any other score
        // shows the number.
        if (responseDao.score == 100) {
            iv_result_test.setImageResource(R.drawable.cover_result_perfect_n)
            tv_nilai_test.invisible()
        } else {
            iv_result_test.setImageResource(R.drawable.cover_results_n)
            tv_nilai_test.visible()
        }
        countDownTestPg?.cancel()
    }

    /**
     * Both branches hide the content, results and error layouts, so after show = false nothing is
     * visible until resultPostTest shows the results.
     */
    override fun showProgress(show: Boolean, message: String) {
        if (show) {
            layout_content_test.gone()
            layout_results_test_match.gone()
            error_view_test_match.gone()
            loading_page_test_match.visible()
        } else {
            layout_results_test_match.gone()
            layout_content_test.gone()
            error_view_test_match.gone()
            loading_page_test_match.gone()
        }
    }

    private fun showDialogHistory() {
        val display = resources.displayMetrics
        // For example, a 1080 px wide screen gives a 1026 px dialog.
        val width = (display.widthPixels * 0.95).toInt()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_list)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(R.color.windowBackground)

        val rvDialog = dialog.findViewById<View>(R.id.rv_dialog_list) as RecyclerView
        dialog.setCancelable(true)

        dialog.show()

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        layoutManager.isAutoMeasureEnabled = true
        rvDialog.layoutManager = layoutManager

        // Relies on resultPostTest having set postResponse; if postResponse or its answer list is
        // null, the cast throws.
        val adapter = HistoryNilaiQuizAdapter(postResponse?.answer as MutableList<NilaiHistoryItemDao>)
        rvDialog.adapter = adapter
        adapter.notifyDataSetChanged()
    }


    /**
     * Countdown for one question. The duration is in milliseconds (the quiz's minutes as seconds,
     * times 1000) and the tick interval is 1000 ms, so each tick shows whole seconds left. Being an
     * inner class, it reads and advances the fragment's question index directly.
     */
    private inner class CustomCountDownTimerMatch(startTime: Int, internal var mTextView: TextView, internal var mProgressBar: ProgressBar, interval: Int) : CountDownTimer(startTime.toLong(), interval.toLong()) {


        // Time ran out: record the current answer and move on to the next question
        @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
        override fun onFinish() {
            mTextView.text = "0"
            mProgressBar.progress = 0
            tv_title_test_match.loadUrl("about:blank")
            // Same index arithmetic and storage as setupBtnNextMatch, so a timeout records the
            // current text as that question's answer and moves forward.
            indexSoal += 1
            val number = indexSoal - 1
            val answer = et_answer_test_match.text.toString().trim().toLowerCase()
            val dataSoal = listQuestionTest[number]
            val answerObject = JSONObject()
            // On the last question no restart happens, so the countdown ends here and the payload
            // is posted.
            if (number == (sizeTest - 1)) {
                layout_content_test.visibility = View.GONE
                countDownTestPg?.cancel()
                timeHasStarted = false
                try {
                    answerObject.put("jawaban", answer)
                    answerObject.put("soal_id", dataSoal.id)
                    mJSONArrayTest?.put(answerObject)
                    mObjectTest.put("answer", mJSONArrayTest)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                countDownTestPg?.cancel()
                val stopTime = System.currentTimeMillis()
                val timePost = (stopTime - startTimePost) / 1000
                mObjectTest.put("waktumengerjakan", timePost)
                val post = gson.fromJson(mObjectTest.toString(), PostTestMatchObject::class.java)
                presenter.postTestMatch(post, quizDetail?.quiz?.id as String)
                et_answer_test_match.setText("")
            } else {
                Timber.e("No = $number dan index awal = $indexSoal")
                tv_count_down_match.text = " "
                tv_title_test_match.loadUrl("about:blank")
                // Clears the bar before the restart; setupTestMatch then refills it to the full
                // seconds.
                mProgressBar.progress = 0
                countDownTestPg?.cancel()
                timeHasStarted = false
                // Calling start() on the same timer from its own onFinish begins a fresh countdown
                // for the next question.
                countDownTestPg?.start()
                timeHasStarted = true
                setupTestMatch(listQuestionTest, indexSoal)
                tv_count_pertanyaan_test_match.text = changeTextCountTest(indexSoal+1)
                try {
                    answerObject.put("jawaban", answer)
                    answerObject.put("soal_id", dataSoal.id)
                    mJSONArrayTest?.put(answerObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                et_answer_test_match.setText("")
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, rounded down; for example, 59999 ms shows 59.
            mTextView.text = "" + millisUntilFinished / 1000
            // Progress is in seconds, to match the max that setupTestMatch sets from
            // timeTestQuestion.
            mProgressBar.progress = (millisUntilFinished.toInt() / 1000)
        }

    }
}
