/*
 * Shows a quiz's dashboard: its title, an HTML description in a WebView, three progress circles,
 * and which action buttons are visible. All of this comes from the QuizDetailDao, the
 * HistoryQuizDao and the have-history flag passed through newInstance's argument bundle. onAttach
 * keeps the host as the listener when it implements TestQuizListener. onViewCreated reads the
 * arguments, init fills the views, and setupClick wires three buttons to listener callbacks that
 * pass this fragment back. The MVP hooks are empty, so no presenter takes part.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.viewquiz

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.HistoryQuizDao
import com.studio.nurulfikri.data.model.QuizDetailDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.TestQuizListener
import com.studio.nurulfikri.util.getDrawableCompat
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible
import kotlinx.android.synthetic.main.fragment_view_detail_quiz.*

class DashboardTestQuizFragment : BaseMvpFragment() {

    companion object {
        @JvmStatic
        fun newInstance(quiz: QuizDetailDao, history: HistoryQuizDao, haveHistory: Boolean) = DashboardTestQuizFragment().apply {
            arguments = Bundle().apply {
                putParcelable("quiz", quiz)
                putParcelable("history", history)
                putBoolean("have_history", haveHistory)
            }
        }
    }

    // Stays null when the host context does not implement TestQuizListener; the safe calls in
    // setupClick then make every button click do nothing.
    var listener: TestQuizListener? = null
    override fun layoutId(): Int {
        return R.layout.fragment_view_detail_quiz
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TestQuizListener) {
            listener = context
        }
    }

    override fun attachView() {

    }

    override fun detachPresenter() {

    }

    override fun showErrorDialogMessage(error: String) {

    }

    private lateinit var quizDao: QuizDetailDao
    private lateinit var historyDao: HistoryQuizDao
    private var haveHistory: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both parcelables are required: if either is absent, the null result fails the cast to a
        // non-null type and throws. The boolean defaults to false.
        quizDao = arguments?.getParcelable<QuizDetailDao>("quiz") as QuizDetailDao
        historyDao = arguments?.getParcelable<HistoryQuizDao>("history") as HistoryQuizDao
        haveHistory = arguments?.getBoolean("have_history", false) as Boolean
        init()

        setupClick()
    }

    // Listeners are attached even to buttons that init has hidden, so they respond again if shown
    // later.
    private fun setupClick() {
        view?.findViewById<Button>(R.id.btn_answer_test_dashboard_quiz)
                ?.setOnClickListener { listener?.jawabTest(this@DashboardTestQuizFragment) }

        view?.findViewById<Button>(R.id.btn_list_my_answer_dashboard_quiz)
                ?.setOnClickListener { listener?.seeAnswer(this@DashboardTestQuizFragment) }

        view?.findViewById<Button>(R.id.btn_skip_test_quiz)
                ?.setOnClickListener { listener?.skipTest(this@DashboardTestQuizFragment) }
    }

    private fun setupDescQuizDetail(body: String) {
        // The body is wrapped in a full page. Images are scaled to fit the width, text uses the
        // font bundled in app resources, and the relative html/ stylesheet and scripts resolve
        // against the asset base URL given in loadDataWithBaseURL.
        val html = "<html><head>" +
                "<style>img{max-width: 100%; width:auto; height: auto;}" +
                "@font-face {font-family: MyFont; src: url(\"file:///android_res/font/lato_regular.ttf\")} body {font-family: MyFont;}" +
                "</style>" +
                "<meta name = \"viewport\" content = \"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<link href=\"html/extra.css\" type=\"text/css\" rel=\"stylesheet\"/>" +
                "</head><body style='color:#424242;font-size:18px' link='#4FC3F7', line-height:'5rem'><script type=\"text/javascript\" src=\"html/jquery_1_11_2.js\"></script>" +
                "<script type=\"text/javascript\" src=\"html/extra_mobile.js\"></script>" +
                body +
                "</body></html>"
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        view?.findViewById<WebView>(R.id.wv_desc_dashboard_quiz)?.webViewClient = WebViewClient()
        val webSettings = view?.findViewById<WebView>(R.id.wv_desc_dashboard_quiz)?.settings
        view?.findViewById<WebView>(R.id.wv_desc_dashboard_quiz)?.isHorizontalScrollBarEnabled = false
        // Needed so the jQuery and extra_mobile scripts referenced in the page head can run.
        webSettings?.javaScriptEnabled = true
        view?.findViewById<WebView>(R.id.wv_desc_dashboard_quiz)?.setBackgroundColor(Color.TRANSPARENT)
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        view?.findViewById<WebView>(R.id.wv_desc_dashboard_quiz)?.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    }

    private fun init() {
        view?.findViewById<TextView>(R.id.tv_title_quiz_detail_dashboard)?.text = quizDao.quiz?.title
        // The WebView is only loaded when the quiz has HTML; otherwise it stays empty.
        quizDao.quiz?.html?.let { setupDescQuizDetail(it) }

        // Only an explicit true shows the closed notice; a null quiz or null flag counts as open.
        if (quizDao.quiz?.close == true) {
            view?.findViewById<LinearLayout>(R.id.layout_quiz_detail_close)?.visible()
        } else {
            view?.findViewById<LinearLayout>(R.id.layout_quiz_detail_close)?.gone()
        }

        if (quizDao.progres?.melihat == true) {
            bg_melihat.background = requireContext().getDrawableCompat(R.drawable.bg_circle_green)
        } else {
            bg_melihat.background = requireContext().getDrawableCompat(R.drawable.bg_circle)
        }

        // For an essay, a graded answer shows a tick and the skip button, while an ungraded one
        // shows a pause icon and hides both buttons. For other types except "tugas", a tick is
        // shown. When not started, a grey circle is shown.
        if (quizDao.progres?.mengerjakan == true) {
            if (quizDao.quiz?.tipeSoal == "esay") {
                if (quizDao.nilai?.dinilai == true) {
                    bg_mengerjakan.background = requireContext().getDrawableCompat(R.drawable.bg_circle_green)
                    iv_status_mengerjakan.setImageResource(R.drawable.v_ic_tick_done)
                    tv_status_mengerjakan.text = getString(R.string.mengerjakan)

                    view?.findViewById<Button>(R.id.btn_answer_test_dashboard_quiz)?.gone()
                    view?.findViewById<Button>(R.id.btn_skip_test_quiz)?.visible()
                } else {
                    bg_mengerjakan.background = requireContext().getDrawableCompat(R.drawable.bg_circle_green)
                    iv_status_mengerjakan.setImageResource(R.drawable.exo_icon_pause)
                    tv_status_mengerjakan.text = getString(R.string.mengerjakan)

                    view?.findViewById<Button>(R.id.btn_answer_test_dashboard_quiz)?.gone()
                    view?.findViewById<Button>(R.id.btn_skip_test_quiz)?.gone()

                }

            } else if (quizDao.quiz?.tipeSoal == "tugas") {
                // This branch leaves the second circle's icon and text as the layout defines them.
                // The hide here can be undone by the history check at the end of init.
                view?.findViewById<Button>(R.id.btn_list_my_answer_dashboard_quiz)?.gone()

            } else {
                bg_mengerjakan.background = requireContext().getDrawableCompat(R.drawable.bg_circle_green)
                iv_status_mengerjakan.setImageResource(R.drawable.v_ic_tick_done)
                tv_status_mengerjakan.text = getString(R.string.mengerjakan)
            }
        } else {
            bg_mengerjakan.background = requireContext().getDrawableCompat(R.drawable.bg_circle)
            iv_status_mengerjakan.setImageResource(R.drawable.v_ic_tick_done)
            tv_status_mengerjakan.text = getString(R.string.mengerjakan)
        }


        if (quizDao.progres?._100 == true) {
            bg_coba100.background = requireContext().getDrawableCompat(R.drawable.bg_circle_green)
        } else {
            bg_coba100.background = requireContext().getDrawableCompat(R.drawable.bg_circle)
        }

        // This block decides the answer-list button's final visibility. For example, a "tugas"
        // quiz with haveHistory true and a non-empty history progres ends with the button visible,
        // even though it was hidden above.
        if (haveHistory) {
            if (historyDao.progres.isNullOrEmpty()) {
                view?.findViewById<Button>(R.id.btn_list_my_answer_dashboard_quiz)?.gone()
            } else {
                view?.findViewById<Button>(R.id.btn_list_my_answer_dashboard_quiz)?.visible()
            }

        } else {
            view?.findViewById<Button>(R.id.btn_list_my_answer_dashboard_quiz)?.gone()
        }
    }
}
