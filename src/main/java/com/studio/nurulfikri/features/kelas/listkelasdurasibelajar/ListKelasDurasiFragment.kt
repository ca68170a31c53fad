/*
 * Shows a paged list of duration statistics in a WardRecycler, with pull-to-refresh and load-more.
 * The page and isOnLoad fields are shared between the UI callbacks and the presenter's responses.
 * Refresh and load-more each set the page and call callApi, which marks a request as running and
 * asks the presenter for that page. The presenter answers through showListKelas, which replaces
 * the list, showMoreData, which appends items and sets the last-page flag, or showError. Each of
 * these clears isOnLoad. The presenter is attached in onCreate after injection and detached in
 * onDestroy.
 */
package com.studio.nurulfikri.features.kelas.listkelasdurasibelajar

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.DurasiStatistikItemDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible
import com.ward.wrecycler.WardRecycler

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_list.*

import timber.log.Timber

class ListKelasDurasiFragment: BaseMvpFragment(), ListKelasDurasiView, ErrorView.ErrorListener {

    @Inject
    lateinit var adapterKelas: ListKelasDurasiBelajarAdapter

    @Inject
    lateinit var presenter: ListKelasDurasiPresenter

    /**
     * The page to request next, counted from 1.
     */
    private var page = 1

    /**
     * While it is true, refresh and load-more gestures are ignored, so two page requests never
     * overlap.
     */
    private var isOnLoad = false

    override fun layoutId(): Int = R.layout.fragment_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because presenter is a lateinit field filled by
        // injection.
        fragmentComponent().inject(this)
        attachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSkeleton()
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
        presenter.detachView()
        super.onDestroy()
    }

    private fun setupSkeleton() {
    }

    private fun setupRecyclerView() {
        rv_fragment_list.setProgressColor(Color.parseColor("#448aff"))
        rv_fragment_list.setColorSchemeResources(R.color.colorProgress)
        rv_fragment_list.apply {
            setPageSize(30)
            setEnableLoadMore(true)
            layoutManager = LinearLayoutManager(context)
            adapter = adapterKelas
            setOnRefresh {
                // A refresh resets the page to 1. Clearing the last-page flag lets load-more run
                // again after an earlier response marked the end of the list.
                if (!isOnLoad) {
                    page = 1
                    setEnableLoadMore(true)
                    setLastPage(false)
                    callApi(false)
                }
            }
            setOnLoadMore { _, _ ->
                if (!isOnLoad) {
                    // For example, after page 1 has loaded, the next load-more asks for page 2.
                    page = page + 1
                    callApi(true)
                }
            }
            initLoading()
        }

        adapterKelas.setClickListener(object : ListKelasDurasiBelajarAdapter.ClickListener{
            override fun onItemClicked(item: DurasiStatistikItemDao, position: Int, view: View) {
                // When kelas or its id is null, orEmpty passes an empty string to the activity.
                context?.let { GetDataFlowActivity.start(it, item.kelas?.id.orEmpty()) }
            }
        })
    }

    private fun callApi(isLoadMore: Boolean) {
        // The flag is set before the request, so a gesture during the call cannot start a second
        // one.
        isOnLoad = true
        presenter.getListKelas(page, isLoadMore)
    }

    override fun showListKelas(kelas: List<DurasiStatistikItemDao>) {
        gone(view_error_fragment_list)
        isOnLoad = false
        // The list is cleared before the items are added, so a refresh replaces the rows instead
        // of appending to them.
        adapterKelas.clear()
        adapterKelas.addItems(kelas)
        visible(rv_fragment_list)
    }

    override fun showMoreData(list: List<DurasiStatistikItemDao>, isLast: Boolean) {
        isOnLoad = false
        adapterKelas.addItems(list)
        // Once isLast is true, the recycler stops asking for more pages until a refresh resets the
        // flag.
        rv_fragment_list.setLastPage(isLast)
    }

    override fun showEmptyKelas() {
    }

    override fun showProgress(show: Boolean, message: String) {
        if (show) {
            gone(view_error_fragment_list)
        } else {
            // Hiding the progress ends the recycler's refresh or load-more indicator.
            rv_fragment_list.completeLoading()
        }
    }

    override fun showError(error:Throwable) {
        isOnLoad = false
        super.showError(error)
        rv_fragment_list.completeLoading()
        // The list is hidden while the error view shows; a reload always restarts from the first
        // page with a non-load-more call.
        gone(rv_fragment_list)

        view_error_fragment_list.show(error.message)

        Timber.e(error)
    }

    override fun onReloadData() {
        gone(view_error_fragment_list)
        // Restarts from the first page, since a failed load-more has already increased the page.
        page = 1
        callApi(false)
    }

    /**
     * The dialog is shown only while the fragment is attached to a context.
     */
    override fun showErrorDialogMessage(error: String) {
        context?.let {
            DialogFactory.createErrorDialog(it, error).show()
        }
    }
}
