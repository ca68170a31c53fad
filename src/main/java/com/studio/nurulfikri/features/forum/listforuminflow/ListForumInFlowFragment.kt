/*
 * Shows one class's forum threads as a paged, pull-to-refresh list and lets the user start a new
 * thread from a dialog. The class id comes from the host activity's intent, and every list request
 * goes through callApi to the presenter. The presenter replies through showListData for a first
 * page, showMoreData for later pages, or showError. The page and isOnLoad fields are shared by the
 * refresh, load-more and retry paths: callApi sets isOnLoad, and the list and error callbacks
 * clear it, so a second request is not started while one is pending. Tapping a thread is passed to
 * the host activity when it implements KelasBelajarListener.
 */
package com.studio.nurulfikri.features.forum.listforuminflow

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostForumKelasM
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import com.studio.nurulfikri.util.visible
import de.hdodenhof.circleimageview.CircleImageView
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_forum_list_flow.*
import timber.log.Timber
import javax.inject.Inject

class ListForumInFlowFragment : BaseMvpFragment(), ListForumInFlowView, ErrorView.ErrorListener {

    @Inject
    lateinit var adapterForum: ListForumAdapter
    @Inject
    lateinit var presenter: ListForumInFlowPresenter

    @Inject
    lateinit var preferences: PreferencesHelper

    /**
     * Set in callApi and cleared in showListData, showMoreData and showError; refresh and
     * load-more are ignored while it is true.
     */
    private var isOnLoad = false
    /**
     * Read from preferences in onViewCreated and used only to fill in the author name, position
     * and avatar in the post dialog; every use is null-safe.
     */
    private var user: UserDao? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because attachView uses the injected presenter.
        fragmentComponent().inject(this)
        attachView()
    }

    /**
     * Stays null when the host activity does not implement KelasBelajarListener, and taps on a
     * thread then do nothing.
     */
    private var listener: KelasBelajarListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is KelasBelajarListener) listener = context
    }

    override fun layoutId(): Int {
        return  R.layout.fragment_forum_list_flow
    }

    private var idKelas = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hosting activity's intent must carry an ID_KELAS string extra, or this cast fails
        // when the view is created.
        idKelas = activity?.intent?.getStringExtra("ID_KELAS") as String

        user = preferences.getUser()

        setupRecyclerView()
        view_error_fragment_list.setErrorListener(this)

        fab_fragment_list_forum_in_flow.setOnClickListener {
            showDialogAddDiskusi()
        }

    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }



    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * One-based page sent to the presenter. Refresh and retry reset it to 1, and each load-more
     * raises it first, so two load-mores after a refresh request page 3.
     */
    private var page = 1

    private fun setupRecyclerView() {
        rv_fragment_list.setProgressColor(Color.parseColor("#448aff"))
        rv_fragment_list.setColorSchemeResources(R.color.colorProgress)


        rv_fragment_list.apply {
            itemSpacing = 0
            pageSize = 30
            isEnableLoadMore = true
            layoutManager = LinearLayoutManager(context)
            adapter = adapterForum

            // A refresh turns load-more back on and clears the last-page flag, because an earlier
            // showMoreData may have marked the list as finished.
            setOnRefresh {
                if (!isOnLoad) {
                    page = 1
                    isEnableLoadMore = true
                    setLastPage(false)
                    callApi(false)
                }
            }

            setOnLoadMore { _, _ ->
                if (!isOnLoad){
                    // The page is raised before the request so that the presenter receives the
                    // next page number.
                    page += 1
                    callApi(true)
                }

            }

            initLoading()
        }

        adapterForum.setClickListener(object : ListForumAdapter.ClickListener {
            override fun onItemClicked(item: ForumDao, position: Int, view: View) {
                // Hands the fragment and the tapped thread to the host, which decides what to
                // show.
                listener?.showBottomForum(this@ListForumInFlowFragment, item)
            }
        })

    }

    fun callApi(isLoadMore: Boolean) {
        isOnLoad = true
        presenter.getListData( idKelas = idKelas!!, page = page,isLoadMore = isLoadMore)
    }

    override fun showListData(list: List<ForumDao>) {
        view_error_fragment_list.gone()
        loading_page_fragment_list.gone()
        isOnLoad = false
        // The adapter is cleared first so that a first page replaces the rows already shown
        // instead of being appended to them.
        adapterForum.clear()
        adapterForum.addItems(list)
        rv_fragment_list.visible()

    }

    override fun showMoreData(list: List<ForumDao>, isLast :Boolean) {
        isOnLoad = false
        adapterForum.addItems(list)
        // Passes the presenter's last-page flag on to the list.
        rv_fragment_list.setLastPage(isLast)
    }

    /**
     * Hiding progress stops the list's refresh or load-more indicator; showing it only hides the
     * error view.
     */
    override fun showProgress(show: Boolean, message: String) {
        if (show) {
            view_error_fragment_list.gone()
        } else {
            rv_fragment_list.completeLoading()

        }
    }

    override fun showError(error: Throwable) {
        isOnLoad = false
        super.showError(error)
        // On failure the list is stopped and hidden and the error view shows the message; a retry
        // from that view comes back through onReloadData.
        rv_fragment_list.apply {
            completeLoading()
            gone()
        }

        view_error_fragment_list.show(error.message)
        Timber.e(error)
    }

    /**
     * Reloads from the first page, since a failed load-more has already increased the page.
     */
    override fun onReloadData() {
        page = 1
        callApi(false)
    }

    override fun showErrorDialogMessage(error: String) {
        context?.let {
            DialogFactory.createErrorDialog(
                context = it,
                errorMessage = error
            ).show()
        }
    }

    /**
     * After a post succeeds the list is reloaded from the first page, so the new thread can
     * appear.
     */
    override fun resultPostForum() {
        page = 1
        callApi(false)
    }

    private fun showDialogAddDiskusi() {

        // The dialog is sized to 95% of the screen width, so a 1080 px wide screen gives a 1026 px
        // dialog, and its height wraps its content.
        var width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val dialogDiskusi = Dialog(requireContext())
        dialogDiskusi.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialogDiskusi.setContentView(R.layout.dialog_edit_forum)

        dialogDiskusi.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tvUserPostForum = dialogDiskusi.findViewById<View>(R.id.tv_user_post_forum) as TextView
        val tvJobPostForum = dialogDiskusi.findViewById<View>(R.id.tv_job_post_forum) as TextView
        val ivUserPostForum = dialogDiskusi.findViewById<View>(R.id.iv_user_post_forum) as CircleImageView
        val etTitle = dialogDiskusi.findViewById<View>(R.id.et_title_forum) as EditText
        val etComment = dialogDiskusi.findViewById<View>(R.id.et_desc_forum) as EditText
        val tvCancelPostForum = dialogDiskusi.findViewById<View>(R.id.tv_cancel_post_forum) as TextView
        val tvSubmitForum = dialogDiskusi.findViewById<View>(R.id.tv_submit_forum) as TextView

        tvUserPostForum.text = user?.displayName
        tvJobPostForum.text = user?.position

        // The avatar is loaded only when the activity is not finishing.
        if (!requireActivity().isFinishing) {
            user?.image?.avatar?.let { avatar -> ivUserPostForum.loadImageFromUrlCircleKelaskita(avatar) }
        }



        dialogDiskusi.setCancelable(true)
        dialogDiskusi.show()

        tvCancelPostForum.setOnClickListener {
            dialogDiskusi.dismiss()
        }

        tvSubmitForum.setOnClickListener {
            val komentar = etComment.text.toString().trim()
            val title = etTitle.text.toString().trim()

            // Both fields are trimmed first, so input that is only spaces counts as empty in the
            // check below.
            val postForumKelasRequest = PostForumKelasM(
                text = komentar,
                title = title,
                idKelas = idKelas
            )

            // Only post when both the title and the comment are filled in
            if (komentar.isNotEmpty() && title.isNotEmpty()){
                presenter.postForum(postForumKelasRequest)
            }


            // The dialog closes after a tap on submit whether or not a post was sent; a successful
            // post comes back through resultPostForum.
            dialogDiskusi.dismiss()
        }


    }
}
