/*
 * Lets a student answer an assignment-type quiz step by typing an answer and optionally attaching
 * a file picked from storage, then uploads it through the injected presenter. The quiz and class
 * id come from the bundle built by newInstance, and the chosen file waits in fileTugas until the
 * send button is pressed. The presenter switches between the input form, a loading view and a
 * results panel through showProgress, resultPostTest and showError. Once results are shown, the
 * next button hands control back to the host activity through TestQuizListener.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.obsez.android.lib.filechooser.ChooserDialog
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.PostTestFlowResponseDao
import com.studio.nurulfikri.data.model.QuizDetailDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.LoadingView
import com.studio.nurulfikri.features.flowkelasmateri.typetest.TestQuizListener
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible

import java.io.File

import javax.inject.Inject

class TestTugasFragment : BaseMvpFragment(), TestTugasFragmentView {

    companion object {
        @JvmStatic
        fun newInstance(quizDetail: QuizDetailDao, idKelas: String): TestTugasFragment {
            val fragment = TestTugasFragment()
            val bundle = Bundle()
            bundle.putParcelable("quiz", quizDetail)
            bundle.putString("idKelas", idKelas)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject lateinit var presenter: TestTugasFragmentPresenter
    @Inject lateinit var preferencesHelper: PreferencesHelper

    private var user: UserDao? = null
    private var quizDetail: QuizDetailDao? = null
    private var startTimePost: Long = 0L
    private var idKelas: String = ""

    private var postResponse: PostTestFlowResponseDao? = null
    var listener: TestQuizListener? = null
    /**
     * Stays null until a file is chosen, and while it is null, sending posts only the typed text.
     */
    var fileTugas: File? = null

    override fun layoutId(): Int = R.layout.content_test_tugas

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement TestQuizListener is not kept, so with such a host the
        // next button does nothing.
        if (context is TestQuizListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before attachView, because attachView reads the lateinit
        // presenter.
        fragmentComponent().inject(this)
        attachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        user = preferencesHelper.getUser()

        arguments?.apply {
            quizDetail = getParcelable("quiz")
            // A missing class id falls back to an empty string rather than null.
            idKelas = getString("idKelas") ?: ""
        }

        startTimePost = System.currentTimeMillis()

        requireView().findViewById<TextView>(R.id.tv_title_result_test_essay).text =
                activity?.getString(R.string.test_finish_waiting_for_correct_tugas)

        requireView().findViewById<Button>(R.id.btn_pick_file_tugas).setOnClickListener {
            ChooserDialog(requireActivity())
                    .withFilter(false, false)
                    .displayPath(true)
                    .withChosenListener { path, file ->
                        requireView().findViewById<TextView>(R.id.tv_result_file_tugas).text = path
                        // The chosen path is shown under the button and the File is kept for the
                        // send handler; picking again replaces the earlier choice.
                        fileTugas = file
                    }
                    .withOnCancelListener(DialogInterface.OnCancelListener { it.cancel() })
                    .build()
                    .show()
        }

        requireView().findViewById<Button>(R.id.btn_send_file_tugas).setOnClickListener {
            // The typed text is required in every branch: a blank or whitespace-only entry stops
            // here with a dialog, and no request is made.
            if (requireView().findViewById<AppCompatEditText>(R.id.et_title_test_tugas).text.toString()
                            .trim().isEmpty()){
                showErrorDialogMessage("Data input masih kosong!")
            }else if (fileTugas == null) {
                // The request goes out only when the quiz and its id are present; a null anywhere
                // in that chain skips the send without any message.
                quizDetail?.quiz?.id?.apply {
                    presenter.postTestTugasText(this,
                            requireView().findViewById<AppCompatEditText>(R.id.et_title_test_tugas).text.toString().trim())
                }
            } else {
                quizDetail?.quiz?.id?.apply {
                    // The !! relies on the null check of the branch above.
                    presenter.postTestTugas(fileTugas!!, this,
                            requireView().findViewById<AppCompatEditText>(R.id.et_title_test_tugas).text.toString().trim())
                }
            }
        }

        requireView().findViewById<Button>(R.id.btn_next_flow_test_essay).setOnClickListener {
            listener?.nextMateriFromResultTugas(this)
        }

    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun showErrorDialogMessage(error: String) {
        DialogFactory.createErrorDialog(requireContext(), error).show()
    }

    // A failed upload brings the form back so it can be sent again.
    override fun showError(error: Throwable) {
        requireView().findViewById<LinearLayout>(R.id.layout_content_tugas).visible()
        // An error without a message only restores the form, with no dialog.
        error.message?.let { showErrorDialogMessage(it) }
    }

    override fun resultPostTest(responseDao: PostTestFlowResponseDao) {
        // The response is stored, and the form is swapped for the results panel, whose next button
        // moves on to the following step.
        postResponse = responseDao
        requireView().findViewById<LinearLayout>(R.id.layout_content_tugas).gone()
        requireView().findViewById<View>(R.id.layout_results_test_tugas).visible()
    }

    override fun showProgress(show: Boolean, message: String) {
        if (show) {
            requireView().findViewById<LinearLayout>(R.id.layout_content_tugas).gone()
            requireView().findViewById<View>(R.id.layout_results_test_tugas).gone()
            requireView().findViewById<LoadingView>(R.id.loading_page_test_tugas).visible()
        } else {
            // Hiding every panel, results and form alike, leaves the screen blank until the
            // presenter follows up with resultPostTest or showError; the message argument is not
            // shown anywhere.
            requireView().findViewById<View>(R.id.layout_results_test_tugas).gone()
            requireView().findViewById<LinearLayout>(R.id.layout_content_tugas).gone()
            requireView().findViewById<LoadingView>(R.id.loading_page_test_tugas).gone()
        }
    }
}
