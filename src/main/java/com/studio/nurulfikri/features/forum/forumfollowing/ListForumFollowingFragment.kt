/*
 * Shows a paged list of forum posts in a WardRecycler and lets the user post a new discussion
 * through a dialog. Pull-to-refresh resets paging to page 1, and load more advances the page; both
 * go through callApi to the presenter. The presenter answers through the view callbacks:
 * showListData replaces the list, showMoreData appends to it and sets the last-page flag, and
 * showError hides the list and shows the error view. The isOnLoad flag is set in callApi and
 * cleared by those three callbacks, so refresh and load more are ignored while a request is
 * running.
 */
package com.studio.nurulfikri.features.forum.forumfollowing

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity
import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import com.studio.nurulfikri.util.visible
import com.ward.wrecycler.WardRecycler
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_list.*
import timber.log.Timber
import javax.inject.Inject

class ListForumFollowingFragment : BaseMvpFragment(), ListForumFollowingView, ErrorView.ErrorListener {

    @Inject
    lateinit var presenter: ListForumFollowingPresenter

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject lateinit var adapterForum: ListForumAdapter

    /**
     * Page number sent to the presenter. It starts at 1, goes back to 1 on refresh, retry and a
     * successful post, and goes up by one on each load more.
     */
    var page = 1
    /**
     * True from callApi until a data or error callback arrives. While it is true, the refresh and
     * load-more listeners do nothing, so the same page is not requested twice at once.
     */
    private var isOnLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because attachView uses the injected presenter.
        fragmentComponent().inject(this)
        attachView()
    }

    private var user: UserDao? = null

    override fun layoutId(): Int {
        return R.layout.fragment_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSkeleton()
        setupRecyclerView()
        // The stored user fills the name, position and avatar in the post dialog.
        this.user = preferencesHelper.getUser()
        view_error_fragment_list.setErrorListener(this)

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

    private fun setupRecyclerView(){
        rv_fragment_list.setProgressColor(Color.parseColor("#448aff"))
        rv_fragment_list.setColorSchemeResources(R.color.colorProgress)
        rv_fragment_list.apply {
            setItemSpacing(0)
            setPageSize(30)
            setEnableLoadMore(true)
            setLayoutManager(LinearLayoutManager(context))
            setAdapter(adapterForum)
            // Refresh re-enables load more and clears the last-page flag, because an earlier
            // showMoreData may have marked the list as finished.
            setOnRefresh {
                if (!isOnLoad) {
                    page = 1
                    setEnableLoadMore(true)
                    setLastPage(false)
                    callApi(false)
                }
            }
            // The recycler's currentPage and itemCount are ignored and the fragment's own counter
            // is advanced instead; for example, after two pages have loaded, page goes from 2 to
            // 3.
            setOnLoadMore { currentPage, itemCount ->
                if (!isOnLoad){
                    page += 1
                    callApi(true)
                }
            }
            initLoading()
        }


        adapterForum.setClickListener(object : ListForumAdapter.ClickListener {
            override fun onItemClicked(item: ForumDao, position: Int, view: View) {
                // If the fragment is no longer attached, context is null and no detail screen is
                // started.
                context?.let { ForumDetailActivity.start(it, item) }            }

        })

    }

    /**
     * isLoadMore decides how the presenter delivers the result: true appends it through
     * showMoreData, and false replaces the list through showListData.
     */
    fun callApi(isLoadMore:Boolean) {
        isOnLoad = true
        presenter.getListForum(page,isLoadMore)
    }

    override fun showListData(list: List<ForumDao>) {
        isOnLoad = false
        // The adapter is cleared first so that a refresh or reload replaces the items instead of
        // repeating them.
        adapterForum.clear()
        adapterForum.addItems(list)

        rv_fragment_list.visible()
    }

    override fun showMoreData(list: List<ForumDao>, isLast: Boolean) {
        isOnLoad = false
        adapterForum.addItems(list)
        // isLast is the presenter's negated hasNext flag. Refresh is the only place that clears it
        // again.
        rv_fragment_list.setLastPage(isLast)
    }

    /**
     * Starting a load hides any earlier error view. Finishing a load stops the recycler's loading
     * indicator.
     */
    override fun showProgress(show: Boolean, message: String) {
        if (show){
            view_error_fragment_list.gone()
        }else{
            rv_fragment_list.completeLoading()
        }
    }

    /**
     * Clearing isOnLoad lets refresh and retry run again. The presenter also sends an empty first
     * page here as a "No data" error, so an empty list shows the error view.
     */
    override fun showError(error: Throwable) {
        isOnLoad = false
        super.showError(error)
        rv_fragment_list.apply {
            completeLoading()
            gone()
        }

        view_error_fragment_list.show(error.message)
        Timber.e(error)
    }

    override fun showEmptyKelas() {
    }

    /**
     * Retrying restarts from the first page, since a failed load more has already increased it.
     */
    override fun onReloadData() {
        page = 1
        callApi(false)
    }

    /**
     * If the fragment is detached, context is null and no dialog is shown.
     */
    override fun showErrorDialogMessage(error: String) {
        context?.let { DialogFactory.createErrorDialog(it, error).show() }
    }

    /**
     * Called after the server reports status 200 for a new post; the list reloads from page 1.
     */
    override fun resultPostForum() {
        page = 1
        callApi(false)
    }
    private fun showDialogAddDiskusi(){
        val displayMetrics = resources.displayMetrics
        // The dialog is 95% of the screen width, so a 1080 px wide screen gives a 1026 px dialog.
        val width = (displayMetrics.widthPixels * 0.95).toInt()

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_forum)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        val titleUser = dialog.findViewById<View>(R.id.tv_user_post_forum) as TextView
        val titleJob = dialog.findViewById<View>(R.id.tv_job_post_forum) as TextView
        val imageUser = dialog.findViewById<View>(R.id.iv_user_post_forum) as CircleImageView
        val title = dialog.findViewById<View>(R.id.et_title_forum) as EditText
        val comment = dialog.findViewById<View>(R.id.et_desc_forum) as EditText
        val cancel = dialog.findViewById<View>(R.id.tv_cancel_post_forum) as TextView
        val submit = dialog.findViewById<View>(R.id.tv_submit_forum) as TextView

        titleUser.text = user?.displayName
        titleJob.text = user?.position

        // The avatar is loaded only while the host activity is not finishing, and only if the user
        // has one.
        if (!requireActivity().isFinishing){
            user?.image?.avatar?.let {
                imageUser.loadImageFromUrlCircleKelaskita(it)
            }
        }
        dialog.setCancelable(true)
        dialog.show()

        cancel.setOnClickListener {
            dialog.dismiss()
        }

        submit.setOnClickListener {
            val desc = comment.text.toString().trim()
            val judul = title.text.toString().trim()

            val forum = PostForumM(
                desc,
                judul
            )
            // The post is sent only when both the trimmed title and the trimmed description are
            // non-empty. The dialog closes either way, so blank input is dropped without a
            // message.
            if (desc.length > 0 && judul.length > 0){
                presenter.postForum(forum)
            }
            dialog.dismiss()
        }

    }

    private fun setupSkeleton() {}

}
