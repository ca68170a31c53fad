/*
 * Shows one class's forum threads in a paging list, taking the class id from the hosting
 * activity's intent. Refresh and load-more gestures go through callApi, which asks the presenter
 * for the current page; results come back through the view callbacks. The isOnLoad flag and the
 * page counter are shared between the gestures and these callbacks to block overlapping requests
 * and choose between replacing and appending. On error the list is replaced by an error view whose
 * reload restarts from page 1, and tapping a thread opens its detail screen.
 */
package com.studio.nurulfikri.features.forum.listforuminkelas

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity
import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible
import com.ward.wrecycler.WardRecycler
import kotlinx.android.synthetic.main.fragment_list.*
import timber.log.Timber
import javax.inject.Inject

class ListForumInKelasFragment : BaseMvpFragment(), ListForumInKelasView, ErrorView.ErrorListener {

    @Inject
    lateinit var presenter: ListForumInKelasPresenter

    @Inject
    lateinit var adapterForum: ListForumAdapter

    /**
     * Set by callApi and cleared only by showListData, showMoreData or showError; while it is
     * true, refresh and load-more gestures are ignored.
     */
    var isOnLoad = false
    var page: Int = 1

    private var idKelas = ""

    override fun layoutId(): Int {
        return R.layout.fragment_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because attachView uses the injected presenter.
        fragmentComponent().inject(this)
        attachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity must carry the ID_KELAS extra; if it is missing, the cast to String throws.
        idKelas = activity?.intent?.getStringExtra("ID_KELAS") as String
        setupRecyclerView()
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

    private fun setupRecyclerView() {

        rv_fragment_list.setProgressColor(Color.parseColor("#448aff"))
        rv_fragment_list.setColorSchemeResources(R.color.colorProgress)
        rv_fragment_list.apply {
            setItemSpacing(0)
            setPageSize(30)
            setEnableLoadMore(true)
            setLayoutManager(LinearLayoutManager(context))
            setAdapter(adapterForum)
            // Refresh resets paging to page 1 and clears the last-page state, so the reloaded list
            // replaces the old one.
            setOnRefresh {
                if (!isOnLoad) {
                    page = 1
                    setEnableLoadMore(true)
                    setLastPage(false)
                    callApi(false)
                }
            }
            setOnLoadMore { _, _ ->
                if (!isOnLoad) {
                    // The page number is raised before the request, so after page 1 the next
                    // load-more asks for page 2.
                    page++
                    callApi(true)
                }
            }
            initLoading()

            /**
             * Opens the forum detail when an item is clicked
             */
            adapterForum.setClickListener(object : ListForumAdapter.ClickListener {
                override fun onItemClicked(item: ForumDao, position: Int, view: View) {
                    // The context is null once the fragment is detached, and the tap is then
                    // ignored.
                    this@ListForumInKelasFragment.context?.let {
                        ForumDetailActivity.start(it, item)
                    }
                }
            })
        }
    }

    fun callApi(isLoadMore: Boolean) {
        isOnLoad = true
        presenter.getListData(idKelas, page, isLoadMore)
    }

    override fun showListData(list: List<ForumDao>) {
        view_error_fragment_list.gone()
        loading_page_fragment_list.gone()
        isOnLoad = false
        // Clearing first makes a refresh replace the rows instead of adding duplicates.
        adapterForum.clear()
        adapterForum.addItems(list)
        rv_fragment_list.visible()
    }

    override fun showMoreData(list: List<ForumDao>, isLast: Boolean) {
        isOnLoad = false
        adapterForum.addItems(list)
        // The presenter passes true when the server reports no next page.
        rv_fragment_list.setLastPage(isLast)
    }


    override fun showProgress(show: Boolean, message: String) {
        if (show) {
            // The full-page loader appears only for the first page.
            if (page == 1) loading_page_fragment_list.visible()
            else loading_page_fragment_list.gone()
            view_error_fragment_list.gone()
        } else {
            loading_page_fragment_list.gone()
            rv_fragment_list.completeLoading()
        }
    }

    override fun showError(error: Throwable) {
        isOnLoad = false
        super.showError(error)
        rv_fragment_list.apply {
            completeLoading()
            // Any failure, including a load-more, hides the whole list and shows the error view in
            // its place.
            gone()
        }
        view_error_fragment_list.show(error.message)
        Timber.e(error)
    }

    override fun onReloadData() {
        // Restarts from the first page, since a failed load-more has already increased the page.
        page = 1
        callApi(false)
    }

    override fun showErrorDialogMessage(error: String) {
        context?.let {
            DialogFactory.createErrorDialog(it, error).show()
        }
    }

    /**
     * Left empty; this screen takes no action after a post.
     */
    override fun resultPostForum() {}

}
