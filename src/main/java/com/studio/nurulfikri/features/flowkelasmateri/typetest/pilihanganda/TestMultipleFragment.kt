/*
 * Runs a timed multiple-choice test whose questions come from the QuizDetailDao in the fragment
 * arguments. Each question is shown in a WebView with its choices in a RecyclerView. The next
 * button and the per-question timer's onFinish follow the same path: they append an answer entry
 * for the current index to a JSON array, advance indexSoal, and either load the next question and
 * restart the countdown or, on the last question, build the full request, convert it with Gson and
 * pass it to the presenter. The presenter answers through showProgress and resultPostTest, which
 * switch between the content, loading, error and result layouts. onViewCreated must run first,
 * because it fills the question list, the request header fields and the timer that the click
 * handler and the timer rely on.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostTestMultipleObject
import com.studio.nurulfikri.data.model.NilaiHistoryItemDao
import com.studio.nurulfikri.data.model.PostTestFlowResponseDao
import com.studio.nurulfikri.data.model.QuizDetailDao
import com.studio.nurulfikri.data.model.SoalItemDao
import com.studio.nurulfikri.data.model.SoalMateriDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.NewLinearLayoutManager
import com.studio.nurulfikri.features.flowkelasmateri.typetest.TestQuizListener
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizAdapter
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.invisible
import com.studio.nurulfikri.util.setupWebViewText
import com.studio.nurulfikri.util.visible
import javax.inject.Inject
import kotlinx.android.synthetic.main.content_test_multiple.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Serves as the TestMultipleFragmentView for the injected presenter; indexSoal, the pending choice
 * and the JSON request are shared by the next-button handler and the countdown's onFinish.
 */
class TestMultipleFragment : BaseMvpFragment(), TestMultipleFragmentView {

    @Inject
    lateinit var presenter: TestMultipleFragmentPresenter

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * Set in onAttach only when the host implements TestQuizListener; otherwise it stays null and
     * the next-flow button does nothing.
     */
    var listener: TestQuizListener? = null

    /**
     * Zero-based index of the question on screen; it is incremented before the next question
     * loads, so after the last answer it equals sizeTest.
     */
    private var indexSoal = 0

    private var user: UserDao? = null
    private var quizDetail: QuizDetailDao? = null
    private var adapterTestMulti: TestMultipleOffAdapter? = null
    /**
     * Taken from soalCount, not from the list size; the last-question check uses sizeTest - 1, so
     * the two must agree.
     */
    private var sizeTest = 0
    /**
     * Wall-clock start of the test, set in onViewCreated; the elapsed seconds sent with the
     * answers are measured from it.
     */
    private var startTimePost: Long = 0
    private var postResponse: PostTestFlowResponseDao? = null
    private var listQuestionTest: List<SoalMateriDao> = arrayListOf()
    /**
     * True while the countdown should be running; onResume restarts the timer only when it is set.
     */
    private var timeHasStarted: Boolean = false
    /**
     * Per-question time in seconds; 0 means no timer is shown, and the same value is used as the
     * progress bar maximum.
     */
    private var timeTestQuestion: Int = 0
    private val gson = Gson()
    private var countDownTestPg: CustomCountDownTimerMulti? = null

    //post
    private lateinit var mObjectTest: JSONObject
    /**
     * Receives one entry per question, in the order the questions were passed, whether answered or
     * timed out.
     */
    private var mJSONArrayTest: JSONArray? = null
    private var rawPilihanIdChoice: String = "blank"
    /**
     * Option number of the tapped choice; it stays 0 until a choice is tapped.
     */
    private var rawNoChoice: Int = 0
    private var idKelas: String = ""


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TestQuizListener) {
            listener = context
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(quizDetail: QuizDetailDao, idKelas: String) = TestMultipleFragment().apply {
            arguments = Bundle().apply {
                putParcelable("quiz", quizDetail)
                putString("idKelas", idKelas)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView because presenter is a lateinit field filled by
        // it.
        fragmentComponent().inject(this)
        attachView()
    }

    override fun layoutId(): Int {
        return R.layout.content_test_multiple
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        user = preferencesHelper.getUser()
        quizDetail = arguments?.getParcelable("quiz")
        idKelas = arguments?.getString("idKelas") ?: ""
        this.quizDetail?.soal?.let {
            listQuestionTest = it
        }
        // soalCount is required here: the cast throws when it is null.
        this.sizeTest = this.quizDetail?.soalCount as Int
        this.startTimePost = System.currentTimeMillis()
        // Minutes become seconds, e.g. menit 3 gives 180; a missing quiz or minute value gives 0.
        timeTestQuestion = (quizDetail?.quiz?.menit ?: 0) * 60
        //post
        mObjectTest = JSONObject()
        mJSONArrayTest = JSONArray()

        if (timeTestQuestion != 0) {
            visible(layout_time_count_test_multiple)
            // startTime is in milliseconds: seconds times 1000 (e.g. 5 minutes, 300 s, give 300000 ms).
            val startTime = timeTestQuestion * 1000
            countDownTestPg = CustomCountDownTimerMulti(
                startTime,
                tv_count_down_multi,
                pb_countdown_multi,
                1000
            )
            // On a freshly created view timeHasStarted is false, so the timer starts here and the
            // flag is set.
            if (!timeHasStarted) {
                countDownTestPg?.start()
                timeHasStarted = true
            } else {
                countDownTestPg?.cancel()
                timeHasStarted = false
            }
        } else {
            gone(layout_time_count_test_multiple)
        }

        // These fields apply to the whole submission and are set once; "answer" and
        // "waktumengerjakan" are added only when the last question is finished.
        try {
            mObjectTest.put("type", "multiple")
            mObjectTest.put("kelas_id", idKelas)
            mObjectTest.put("api_key", "YOUR_API_KEY")
            mObjectTest.put("user", user?.username)
            mObjectTest.put("quiz_id", quizDetail?.quiz?.id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Shows the question at index 0; the label counts from 1.
        setupTestMulti(listQuestionTest, indexSoal)
        tv_count_pertanyaan_test_multi.text = changeTextCountTest(indexSoal + 1)
        setupClick()
    }

    /**
     * For example, index 2 with sizeTest 5 gives "Pertanyaan ke 2 dari 5".
     */
    private fun changeTextCountTest(index: Int): String {
        return "Pertanyaan ke $index dari $sizeTest"
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views once the fragment is gone.
        countDownTestPg?.cancel()
        presenter.detachView()
        super.onDestroy()
    }

    override fun onPause() {
        // A paused fragment stops counting; onResume restarts the timer when timeHasStarted is
        // still true.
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
            // Passes this fragment to the host so it can move on from the result screen.
            listener?.nextMateriFromResult(this)
        }

        btn_list_answer_result.setOnClickListener {
            showDialogHistory()
        }

        btn_next_test_multi.setOnClickListener {
            // "blank" means nothing has been chosen yet
            if (rawPilihanIdChoice == "blank") {
                Toast.makeText(
                    requireActivity(),
                    "Jawaban masih kosong!",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // no keeps the index being answered, so dataSoal is the answered question while
                // setupTestMulti receives the incremented index.
                val no = indexSoal
                indexSoal += 1
                val lastIndexTest = sizeTest - 1
                val dataSoal = listQuestionTest[no]
                // Holds a single answer entry; mObjectTest is the outer request.
                val answerObject = JSONObject()

                // With sizeTest 3, answering index 0 or 1 loads the next question, and answering
                // index 2 submits the test.
                if (no == lastIndexTest) {
                    layout_content_test.visibility = View.GONE
                    countDownTestPg?.cancel()
                    timeHasStarted = false
                    try {
                        answerObject.put("pilihan_id", rawPilihanIdChoice)
                        answerObject.put("no", rawNoChoice)
                        answerObject.put("soal_id", dataSoal.id)
                        mJSONArrayTest?.put(answerObject)
                        mObjectTest.put("answer", mJSONArrayTest)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    countDownTestPg?.cancel()
                    val finishTime = System.currentTimeMillis()
                    // Milliseconds become whole seconds, e.g. 95400 ms gives 95.
                    val resultTime = (finishTime - startTimePost) / 1000
                    mObjectTest.put("waktumengerjakan", resultTime)
                    // The JSON text is parsed into PostTestMultipleObject, so its field names must
                    // match the keys put into mObjectTest.
                    val dataPost = gson.fromJson(
                        mObjectTest.toString(),
                        PostTestMultipleObject::class.java
                    )
                    // The quiz id is required here: the cast throws when it is null.
                    presenter.postTestMulti(dataPost, quizDetail?.quiz?.id as String)
                } else {
                    Timber.e("No = $no dan index awal = $indexSoal")
                    // The old countdown text and question page are cleared before the next
                    // question is drawn.
                    tv_count_down_multi.text = ""
                    tv_title_test_multi.loadUrl("about:blank")
                    countDownTestPg?.cancel()
                    timeHasStarted = false
                    // The same timer is restarted, so every question gets the full time again.
                    countDownTestPg?.start()
                    timeHasStarted = true
                    setupTestMulti(listQuestionTest, indexSoal)
                    tv_count_pertanyaan_test_multi.text = changeTextCountTest(indexSoal + 1)
                    try {
                        answerObject.put("pilihan_id", rawPilihanIdChoice)
                        answerObject.put("no", rawNoChoice)
                        answerObject.put("soal_id", dataSoal.id)
                        mJSONArrayTest?.put(answerObject)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Resetting the pending choice makes the next question require a new tap
                    // before the button accepts it.
                    rawPilihanIdChoice = "blank"
                    rawNoChoice = 0
                }
            }
        }
    }

    /**
     * An index outside listTest, as in a quiz without questions, shows an empty question. Each
     * question rebuilds the choice list and resets the progress bar to full.
     */
    private fun setupTestMulti(listTest: List<SoalMateriDao>, index: Int) {
        val question = listTest.getOrNull(index)?.html ?: ""
        setupWebViewText(question, tv_title_test_multi)
        listTest.getOrNull(index)?.soalList?.let { setupRvTestMulti(it) }
        // The bar is measured in seconds, the same unit onTick writes into it.
        pb_countdown_multi.progress = timeTestQuestion
        pb_countdown_multi.max = timeTestQuestion
    }

    private fun setupRvTestMulti(listChoice: List<SoalItemDao>) {
        val layoutManager = NewLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rv_test_multi.layoutManager = layoutManager
        // A new adapter is made for each question, so the previous question's choices and
        // selection are dropped.
        adapterTestMulti = TestMultipleOffAdapter(listChoice)
        rv_test_multi.adapter = adapterTestMulti
        adapterTestMulti?.getChoice(object : TestMultipleOffAdapter.GetChoiceList {
            override fun getChoice(idx: Int) {
                // idx is a position in listChoice, so the stored choice belongs to the question
                // that built this adapter.
                getChoiceAt(listChoice[idx])
            }
        })
    }

    private fun getChoiceAt(choice: SoalItemDao) {
        // A choice without a number is stored as 0.
        this.rawNoChoice = choice.no ?: 0
        // A choice with a null id is stored as "", which the next button accepts because it is not
        // "blank".
        this.rawPilihanIdChoice = choice.id ?: ""
    }

    /**
     * Called by the presenter once the submission returns; the response is kept so
     * showDialogHistory can list its answers.
     */
    override fun resultPostTest(result: PostTestFlowResponseDao) {
        postResponse = result
        gone(layout_content_test)
        gone(error_view_test_multiple)
        visible(layout_results_test_multi)
        tv_nilai_test.text = result.score.toString()

        tv_user_test.text = result.user?.displayName
        tv_title_result_test.text = "Test ${quizDetail?.quiz?.title}"
        //change banner test
        if (result.score == 100) {
            iv_result_test.setImageResource(R.drawable.cover_result_perfect_n)
            invisible(tv_nilai_test)
        } else {
            iv_result_test.setImageResource(R.drawable.cover_results_n)
            visible(tv_nilai_test)
        }
        // The timer is cancelled again so it cannot fire after the results are shown.
        countDownTestPg?.cancel()
    }


    override fun showProgress(isLoading: Boolean, message: String) {
        if (isLoading) {
            gone(layout_content_test)
            gone(layout_results_test_multi)
            gone(error_view_test_multiple)
            visible(loading_page_test_multiple)
        } else {
            // Ending loading hides every layout, and resultPostTest then shows the result.
            gone(layout_results_test_multi)
            gone(layout_content_test)
            gone(error_view_test_multiple)
            gone(loading_page_test_multiple)
        }
    }

    override fun showErrorDialogMessage(message: String) {
    }

    private fun showDialogHistory() {
        // Dialog width is 95% of the screen, e.g. 1080 px gives 1026; without resources it falls
        // back to 0.
        val renderWidthDialog = (resources?.displayMetrics?.widthPixels?.times(0.95))?.toInt() ?: 0
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.dialog_list)
        mDialog.window?.setLayout(renderWidthDialog, ViewGroup.LayoutParams.WRAP_CONTENT)
        mDialog.window?.setBackgroundDrawableResource(R.color.windowBackground)
        // The list view comes from the dialog layout, so it can only be found after
        // setContentView.
        val rv = mDialog.findViewById(R.id.rv_dialog_list) as RecyclerView
        mDialog.setCancelable(true)
        mDialog.show()
        val layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(),
                androidx.recyclerview.widget.RecyclerView.VERTICAL,
                false
            )
        layoutManager.isAutoMeasureEnabled = true
        rv.layoutManager = layoutManager
        // The cast needs resultPostTest to have stored a response with a non-null answer list.
        val answerList = postResponse?.answer as MutableList<NilaiHistoryItemDao>
        val adapterAnswer = HistoryNilaiQuizAdapter(answerList)
        rv.adapter = adapterAnswer
        adapterAnswer.notifyDataSetChanged()
    }


    /**
     * Per-question countdown. startTime is in milliseconds (the quiz detail's minutes as seconds,
     * times 1000), so 2 minutes give a 120000 ms count.
     */
    private inner class CustomCountDownTimerMulti(
        startTime: Int,
        internal var mTextView: TextView,
        internal var mProgressBar: ProgressBar,
        interval: Int

    ) :
        CountDownTimer(startTime.toLong(), interval.toLong()) {

        /**
         * Runs when a question's time runs out and takes the same path as the next button, but
         * records "blank" and option 0 whatever choice was tapped.
         */
        override fun onFinish() {
            mTextView.text = "0"
            mProgressBar.progress = 0
            tv_title_test_multi.loadUrl("about:blank")
            val no = indexSoal
            indexSoal += 1
            val lastIndexTest = sizeTest - 1
            // dataSoal is the question whose time ran out, read before setupTestMulti loads the
            // next index.
            val dataSoal = listQuestionTest[no]
            val answerObject = JSONObject()
            if (no == lastIndexTest) {
                // On the last question the content is hidden and the collected entries, including
                // this blank one, are submitted.
                layout_content_test.visibility = View.GONE
                countDownTestPg?.cancel()
                timeHasStarted = false
                try {
                    answerObject.put("pilihan_id", "blank")
                    answerObject.put("no", 0)
                    answerObject.put("soal_id", dataSoal.id)
                    mJSONArrayTest?.put(answerObject)
                    // "answer" is attached to the outer request object only here.
                    mObjectTest.put("answer", mJSONArrayTest)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                countDownTestPg?.cancel()
                val finishTime = System.currentTimeMillis()
                // Elapsed time counts from the start of the test, not of this question.
                val resultTime = (finishTime - startTimePost) / 1000
                mObjectTest.put("waktumengerjakan", resultTime)
                val dataPost = gson.fromJson(
                    mObjectTest.toString(),
                    PostTestMultipleObject::class.java
                )
                presenter.postTestMulti(dataPost, quizDetail?.quiz?.id as String)
            } else {
                Timber.e("No = $no dan index awal = $indexSoal")
                tv_count_down_multi.text = " "
                tv_title_test_multi.loadUrl("about:blank")
                // The bar shows empty until the restarted timer's first tick refills it.
                mProgressBar.progress = 0
                countDownTestPg?.cancel()
                timeHasStarted = false
                // The same timer object is started again from its full duration for the next
                // question.
                countDownTestPg?.start()
                timeHasStarted = true
                setupTestMulti(listQuestionTest, indexSoal)
                tv_count_pertanyaan_test_multi.text = changeTextCountTest(indexSoal + 1)
                try {
                    answerObject.put("pilihan_id", "blank")
                    answerObject.put("no", 0)
                    answerObject.put("soal_id", dataSoal.id)
                    mJSONArrayTest?.put(answerObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The pending choice is reset so a tap on the expired question is not carried into
                // the next one.
                rawPilihanIdChoice = "blank"
                rawNoChoice = 0
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left, e.g. 59500 ms displays 59.
            mTextView.text = "${millisUntilFinished / 1000}"
            // Seconds left become the bar's progress, matching the maximum that setupTestMulti
            // sets in seconds.
            mProgressBar.progress = millisUntilFinished.toInt() / 1000
        }

    }


}
