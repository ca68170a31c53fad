/*
 * Shows a paged list of forum discussions and a dialog for posting a new one, and leaves all
 * network work to the injected presenter. Refresh, load-more, error retry and post success all go
 * through callApi, which sets isOnLoad and asks the presenter for the current page. The presenter
 * answers through showListData (replace), showMoreData (append) or showError. The isOnLoad flag is
 * the only guard against overlapping requests, and those three callbacks clear it. Injection must
 * happen in onCreate before attachView, because the presenter field is lateinit.
 */
package com.studio.nurulfikri.features.forum.listforum

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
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
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import com.studio.nurulfikri.util.visible
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.fragment_list.*
import timber.log.Timber
import javax.inject.Inject

class ListForumFragment : BaseMvpFragment(), ListForumView, ErrorView.ErrorListener {

    @Inject lateinit var presenter: ListForumPresenter
    @Inject lateinit var adapterForum: ListForumAdapter
    @Inject lateinit var preferencesHelper: PreferencesHelper

    /**
     * Page number sent with the next request; it starts at 1, and every path that reloads the
     * whole list resets it to 1.
     */
    var page = 1
    /**
     * True while a request is outstanding; refresh and load-more do nothing while it is set.
     */
    var isOnLoad = false
    /**
     * Signed-in user read from preferences in onViewCreated and used only to fill the header of
     * the post dialog; it may be null.
     */
    private var user: UserDao? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent().inject(this)
        attachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSkeleton()
        setupRecyclerView()
        view_error_fragment_list.setErrorListener(this)
        // Read once here, so the dialog shows the user stored at view creation, not at the moment
        // it opens.
        user = preferencesHelper.getUser()
        fab_fragment_list.visible()
        fab_fragment_list.setOnClickListener {
            showDialogAddDiskusi()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_list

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


    private fun setupSkeleton() {
    }

    private fun setupRecyclerView() {
        rv_fragment_list.setProgressColor(Color.parseColor("#448aff"))
        rv_fragment_list.setColorSchemeResources(R.color.colorProgress)
        rv_fragment_list.run {
            setItemSpacing(0)
            setPageSize(30)
            setEnableLoadMore(true)
            layoutManager = LinearLayoutManager(context)
            adapter = adapterForum
            // Pull-to-refresh restarts paging from the first page
            setOnRefresh {
                if (!isOnLoad){
                    page = 1
                    // Re-enables paging in case an earlier load-more marked the last page.
                    rv_fragment_list.setEnableLoadMore(true)
                    rv_fragment_list.setLastPage(false)
                    callApi(false)
                }
            }

            setOnLoadMore { _, _ ->
                if (!isOnLoad){
                    // The page is advanced before the call, so a failed load-more still leaves
                    // page incremented; retry starts again from page 1.
                    page++
                    callApi(true)
                }
            }
            initLoading()
        }
        adapterForum.setClickListener(object : ListForumAdapter.ClickListener {
            override fun onItemClicked(item: ForumDao, position: Int, view: View) {
                // context is null once the fragment is detached, so a late click starts nothing.
                context?.let {
                    ForumDetailActivity.start(it,item)
                }
            }
        })
    }

    fun callApi(isLoadMore: Boolean) {
        // Set before the request so that a second refresh or load-more during the call is ignored;
        // the success or error callback clears it.
        isOnLoad = true
        presenter.getListForum(page,isLoadMore)
    }

    override fun showEmptyKelas() {
    }

    override fun showListData(list: List<ForumDao>) {
        isOnLoad = false
        // A first-page result replaces everything shown, so refreshed data never duplicates older
        // items.
        adapterForum.clear()
        adapterForum.addItems(list)
        rv_fragment_list.visible()
    }

    override fun showMoreData(list: List<ForumDao>, isLast: Boolean) {
        isOnLoad = false
        adapterForum.addItems(list)
        // When isLast is true because the server reported no next page, load-more stays off until
        // a refresh turns it back on.
        rv_fragment_list.setLastPage(isLast)
    }

    override fun showProgress(show: Boolean, message: String) {
        // Starting a request hides any error view, and finishing one stops the list's loading
        // indicator; the message argument is not used here.
        if (show) {
            view_error_fragment_list.gone()
        } else {
            rv_fragment_list.completeLoading()
        }
    }

    override fun showError(error: Throwable) {
        isOnLoad = false
        super.showError(error)
        rv_fragment_list.completeLoading()
        // The list is hidden and the error view shows the message, including the presenter's "No
        // data" for an empty first page; showListData makes the list visible again.
        rv_fragment_list.gone()
        view_error_fragment_list.show(error.message)
        Timber.e(error)
    }

    override fun onReloadData() {
        // Restarts from the first page, since a failed load-more has already increased the page.
        page = 1
        callApi(false)
    }

    override fun showErrorDialogMessage(error: String) {
        context?.let { DialogFactory.createErrorDialog(it, error).show() }
    }

    /**
     * After a post succeeds the list reloads from the first page, so the new discussion shows.
     */
    override fun resultPostForum() {
        page = 1
        callApi(false)
    }


    private fun showDialogAddDiskusi() {
        // The dialog takes 95% of the screen width; for example, 1080 px gives 1026 px.
        val dialogWidth = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val dialogDiskusi = Dialog(requireContext())
        dialogDiskusi.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_edit_forum)
            dialogDiskusi.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            val tv_user_post_forum = findViewById<TextView>(R.id.tv_user_post_forum)
            val tv_job_post_forum = findViewById<TextView>(R.id.tv_job_post_forum)
            val iv_user_post_forum = findViewById<CircleImageView>(R.id.iv_user_post_forum)
            val et_title_forum = findViewById<EditText>(R.id.et_title_forum)
            val et_desc_forum = findViewById<EditText>(R.id.et_desc_forum)
            val tv_cancel_post_forum = findViewById<TextView>(R.id.tv_cancel_post_forum)
            val tv_submit_forum = findViewById<TextView>(R.id.tv_submit_forum)

            tv_user_post_forum.text = user?.displayName
            tv_job_post_forum.text = user?.position
            // The avatar load is skipped while the host activity is finishing.
            if (!requireActivity().isFinishing) {
                user?.image?.avatar?.let {
                    iv_user_post_forum.loadImageFromUrlCircleKelaskita(it)
                }
            }

            this.setCancelable(true)
            this.show()


            tv_cancel_post_forum.setOnClickListener {
                this.dismiss()
            }
            tv_submit_forum.setOnClickListener {
                val desc =  et_desc_forum.text.toString().trim()
                val title =  et_title_forum.text.toString().trim()
                val postForum  = PostForumM(
                    text = desc,
                    title =  title
                )
                // A post is sent only when both fields are non-empty after trimming; the dialog
                // closes either way.
                if (desc.isNotEmpty() && title.isNotEmpty()){
                    presenter.postForum(postForum)
                }
                this.dismiss()
            }
        }

    }
}
