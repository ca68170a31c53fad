/*
 * Lists the attempts stored in the HistoryQuizDao passed to start. Tapping an attempt asks
 * HistoryNilaiQuizPresenter for that attempt's graded answers, which come back through
 * resultNilaiHistory and open in a dialog. onCreate injects before attachView, and both happen
 * before any click can reach the presenter. The attempt list is filled once from the intent extra,
 * so setupRv always sees it complete.
 */
package com.studio.nurulfikri.features.historyquiz

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.HistoryQuizDao
import com.studio.nurulfikri.data.model.NilaiHistoryItemDao
import com.studio.nurulfikri.data.model.ProgressHistoryAnswerQuizDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.util.formateDateFromstring
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible
import kotlinx.android.synthetic.main.activity_history_nilai_quiz.*
import javax.inject.Inject

/**
 * Lists the attempts of one quiz (date and score); tapping an attempt loads its answers and scores
 * and shows them in a dialog.
 */
class HistoryNilaiQuizActivity : BaseMvpActivity(), HistoryNilaiQuizView {

    @Inject
    lateinit var presenter: HistoryNilaiQuizPresenter
    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    private var idQuiz: String = ""
    private var history: HistoryQuizDao? = null
    /**
     * Backs the attempt adapter. It is filled only in onCreate from history.progres, so it stays
     * empty when the extra or its progres is null.
     */
    private val listAttempt = mutableListOf<ProgressHistoryAnswerQuizDao>()

    companion object {
        private const val ID_QUIZ = "ID_QUIZ"
        private const val HISTORY = "HISTORY"

        // ID_QUIZ is the key of every answers request. HISTORY is read back with
        // getParcelableExtra in onCreate.
        fun start(ctx: Context, idQuiz: String, history: HistoryQuizDao) {
            ctx.startActivity(Intent(ctx, HistoryNilaiQuizActivity::class.java)
                    .putExtra(ID_QUIZ, idQuiz)
                    .putExtra(HISTORY, history))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_history_nilai_quiz
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: attachView reads the lateinit presenter and would throw if it
        // were still unset.
        activityComponent().inject(this)
        attachView()

        initToolbar(toolbar, "Riwayat Nilai")
        showHome(true)

        // A missing extra leaves idQuiz empty rather than null, and that empty id is then sent
        // with each request.
        idQuiz = intent.getStringExtra(ID_QUIZ) ?: ""
        history = intent.getParcelableExtra(HISTORY)
        history?.progres?.let { listAttempt.addAll(it) }

        // Without an update date the label keeps its layout text.
        history?.nilai?.updateDate?.let {
            tv_update_history_nilai_quiz.text = "Terakhir dikerjakan: ${it.formateDateFromstring()}"
        }

        setupRv()
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    private fun setupRv() {
        // With no attempts the empty message replaces the list, and no adapter or click callback
        // is set.
        if (listAttempt.isEmpty()) {
            tv_empty_history_nilai_quiz.visible()
            rv_history_nilai_quiz.gone()
            return
        }
        tv_empty_history_nilai_quiz.gone()
        rv_history_nilai_quiz.visible()
        val adapter = ListHistoryDateAnswerAdapter(listAttempt)
        rv_history_nilai_quiz.layoutManager = LinearLayoutManager(this)
        rv_history_nilai_quiz.adapter = adapter
        // The callback runs once per tapped attempt and passes that attempt's pub_date as the time
        // key. An attempt without pub_date sends an empty time.
        adapter.getHistoryDate(object : ListHistoryDateAnswerAdapter.GetHistory {
            override fun getHistory(attempt: ProgressHistoryAnswerQuizDao) {
                presenter.getNilaiHistoryQuiz(idQuiz, attempt.pubDate ?: "")
            }
        })
    }

    /**
     * Shows the attempt's answers in the same list dialog the test screens use.
     */
    override fun resultNilaiHistory(list: List<NilaiHistoryItemDao>) {
        // The reply can arrive after the user has left, so no dialog is built for a closing
        // activity.
        if (isFinishing) return
        // The dialog is 95% of the screen width. For example, a 1080 px display gives (1080 *
        // 0.95).toInt() = 1026 px, and the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_list)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(R.color.windowBackground)
        // The !! relies on dialog_list containing rv_dialog_list; if it does not, this line
        // throws.
        val rv = dialog.findViewById<RecyclerView>(R.id.rv_dialog_list)!!
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter is given a mutable copy of the list.
        val adapter = HistoryNilaiQuizAdapter(list.toMutableList())
        rv.adapter = adapter
        dialog.setCancelable(true)
        dialog.show()
    }
}
