/*
 * Runs one quiz test inside the learning flow. On create it reads the quiz and class ids from the
 * intent and asks FlowTypeTestPresenter for the quiz detail and history. The presenter's callbacks
 * fill quizDetail, historyDao and haveHistory and reveal the intro layout. Tapping the intro
 * button swaps in DashboardTestQuizFragment, built from those fields. The fragments call back
 * through TestQuizListener, which either replaces the dashboard with the answering fragment for
 * the quiz type or finishes the activity, setting RESULT_OK only on paths that should advance the
 * caller.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.HistoryQuizDao
import com.studio.nurulfikri.data.model.QuizDetailDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.flowkelasmateri.typetest.essay.TestEssayFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.match.TestMatchFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda.TestMultipleFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas.TestTugasFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.viewquiz.DashboardTestQuizFragment
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizActivity
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.setSystemBarLight
import com.studio.nurulfikri.util.visible
import kotlinx.android.synthetic.main.activity_flow_type_test.*

import javax.inject.Inject

class FlowTypeTestActivity : BaseMvpActivity(), ErrorView.ErrorListener, FlowTypeTestView, TestQuizListener {

    @Inject lateinit var presenter: FlowTypeTestPresenter
    @Inject lateinit var preferencesHelper: PreferencesHelper
    /**
     * Taken when the activity is constructed and used for every fragment swap into
     * fl_container_flow_test.
     */
    private val fragmentManager = supportFragmentManager
    private var quizDetail = QuizDetailDao()
    private var historyDao = HistoryQuizDao()
    private var idQuiz = ""
    private var idKelas = ""
    /**
     * Set true only after a 200 history response with data, and reset by hideHistoryQuiz; the
     * dashboard receives whatever value it holds at click time.
     */
    private var haveHistory = false

    companion object {
        private const val ID_QUIZ = "ID_QUIZ"
        private const val ID_KELAS = "ID_KELAS"

        /**
         * Started for a result by the learning flow (the only caller), which moves on when the
         * test ends with RESULT_OK.
         */
        fun start(ctx: Context, idQuiz: String, idKelas: String) {
            (ctx as Activity).startActivityForResult(Intent(ctx, FlowTypeTestActivity::class.java)
                .putExtra(ID_QUIZ, idQuiz)
                .putExtra(ID_KELAS, idKelas), 1
            )
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_flow_type_test
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        attachView()
        setSystemBarColor(this, R.color.white)
        setSystemBarLight(this)

        idQuiz = intent.getStringExtra(ID_QUIZ)
        idKelas = intent.getStringExtra(ID_KELAS)

        // Results arrive later on the main thread through resultQuizDetail, resultHistoryQuiz or
        // hideHistoryQuiz, so the fields above stay at their defaults until then.
        presenter.getDataQuizTest(idQuiz)

        btn_follow_test_intro.setOnClickListener {
            layout_intro_test.gone()
            fl_container_flow_test.visible()

            // The fragment is built from the fields as they are when the button is clicked, not
            // when the listener was set.
            DashboardTestQuizFragment.newInstance(quizDetail, historyDao, haveHistory)?.let {
                replaceFragment(it)
            }
        }
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    /**
     * Detaches before super.onDestroy so the presenter lets go of this view first.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Called only for a 200 response with data; this is the only place the intro layout is made
     * visible.
     */
    override fun resultQuizDetail(response: QuizDetailDao) {
        quizDetail = response
        layout_intro_test.visible()
    }

    override fun resultHistoryQuiz(response: HistoryQuizDao) {
        historyDao = response
        haveHistory = true
    }

    override fun hideHistoryQuiz() {
        haveHistory = false
    }

    /**
     * Replaces without adding to the back stack, so Back leaves the activity rather than returning
     * to the previous fragment.
     */
    private fun replaceFragment(fragment : Fragment) {
        fragmentManager?.beginTransaction()?.replace(R.id.fl_container_flow_test, fragment)?.commit()
    }

    override fun onReloadData() {

    }


    /**
     * Picks the answering fragment from quiz.tipeSoal, e.g. "match" gives TestMatchFragment; a
     * null or unlisted type matches no branch and the dashboard stays.
     */
    override fun jawabTest(fragment: DashboardTestQuizFragment) {
        val typeQuiz = quizDetail.quiz?.tipeSoal

        when (typeQuiz){
            "pilihanganda" -> {
                TestMultipleFragment.newInstance(quizDetail, idKelas)?.let {
                    replaceFragment(it)
                }
            }

            "match" -> {
                TestMatchFragment.newInstance(quizDetail, idKelas)?.let {
                    replaceFragment(it)
                }
            }

            "esay" -> {
                TestEssayFragment.newInstance(quizDetail, idKelas)?.let {
                    replaceFragment(it)
                }
            }

            "tugas" -> {
                TestTugasFragment.newInstance(quizDetail, idKelas)?.let {
                    replaceFragment(it)
                }
            }
        }
    }

    /**
     * Multiple choice, match and skip move on to the next material through the result; tugas and
     * essay just close.
     */
    override fun nextMateriFromResult(fragment: TestMultipleFragment) {
        setResult(RESULT_OK)
        finish()
    }

    override fun nextMateriFromResult(fragment: TestMatchFragment) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * No result is set, so the caller receives RESULT_CANCELED.
     */
    override fun nextMateriFromResultTugas(fragment: TestTugasFragment) {
        finish()
    }

    override fun seeAnswer(fragment: DashboardTestQuizFragment) {
        // Passes the stored history; if none was loaded, this is the default-constructed
        // HistoryQuizDao.
        HistoryNilaiQuizActivity.start(getContext(), idQuiz, historyDao)
    }

    override fun skipTest(fragment: DashboardTestQuizFragment) {
        setResult(RESULT_OK)
        finish()
    }

    override fun nextMateriFromResultEssay(fragment: TestEssayFragment) {
        finish()
    }
}
