/*
 * Shows a paged, pull-to-refresh list of followed classes loaded through the injected presenter,
 * and opens GetDataFlowActivity with a tapped item's class id. Refresh and load-more both go
 * through callApi, which marks a request as running and asks the presenter for the current page.
 * The presenter answers through showListKelas, showMoreData or showError, and each of these clears
 * the running flag so the next gesture can start a request. The presenter is attached in onCreate,
 * before any views exist, and detached in onDestroy.
 */
package com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.KelasFollowingDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_list.*
import timber.log.Timber

class ListKelasFollowingStatistikFragment: BaseMvpFragment(), ListKelasFollowingStatistikView,
    ErrorView.ErrorListener {

    /**
     * Set before each request and cleared by each result callback; while it is true, refresh and
     * load-more gestures are ignored so requests never overlap.
     */
    private var isOnLoad = false

    /**
     * Page sent to the presenter; refresh and reload reset it to 1, and each load-more increments
     * it before the request, e.g. 1 becomes 2 on the first scroll to the end.
     */
    private var page = 1

    @Inject
    lateinit var presenter: ListKelasFollowingStatistikPresenter

    @Inject
    lateinit var adapterKelas: ListKelasFollowingStatistikAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before attachView, which reads the lateinit presenter.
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

    override fun layoutId(): Int {
        return R.layout.fragment_list
    }

    private fun setupRecyclerView() {
        rv_fragment_list.setProgressColor(Color.parseColor("#448aff"))
        rv_fragment_list.setColorSchemeResources(R.color.colorProgress)
        rv_fragment_list.apply {
            pageSize = 30
            enableLoadMore = true
            layoutManager = LinearLayoutManager(context)
            adapter = adapterKelas
            setOnRefresh {
                // Resets paging so the next successful result replaces the list through
                // showListKelas instead of appending.
                if (!isOnLoad) {
                    page = 1
                    this.enableLoadMore = true
                    this.isLastPage = false
                    callApi(false)
                }
            }

            // The callback's currentPage and totalItemCount are ignored; the fragment's own page
            // counter decides what is requested.
            setOnLoadMore { currentPage, totalItemCount ->
                if (!isOnLoad) {
                    page += 1
                    callApi(true)
                }
            }
            initLoading()
        }

        adapterKelas.setClickListener(object : ListKelasFollowingStatistikAdapter.ClickListener {
            override fun onItemClicked(item: KelasFollowingDao, position: Int, view: View) {
                context?.let { context ->
                    GetDataFlowActivity.start(context, item.kelas?.id ?: "")
                }
            }

        })
    }

    private fun callApi(isLoadMore: Boolean) {
        isOnLoad = true
        presenter.getListKelas(page, isLoadMore)
    }

    override fun showProgress(show: Boolean, message: String) {
        // The list only hears about progress ending; starting a request just hides the error view.
        if(show) {
            view_error_fragment_list.gone()
        }else{
            rv_fragment_list.completeLoading()
        }
    }

    override fun showListKelas(kelas: MutableList<KelasFollowingDao>) {
        view_error_fragment_list.gone()
        isOnLoad = false
        // Clearing first makes a first-page result replace everything loaded before it.
        adapterKelas.clear()
        adapterKelas.addItems(kelas)
        rv_fragment_list.visible()
    }

    override fun showMoreData(list: List<KelasFollowingDao>, isLast: Boolean) {
        isOnLoad = false
        adapterKelas.addItems(list)
        // isLast is the negation of the response's hasNext, as computed by the presenter.
        rv_fragment_list.setLastPage(isLast)
    }

    override fun showEmptyKelas() {

    }

    override fun showError(error: Throwable) {
        isOnLoad = false
        super.showError(error)
        // The list is hidden on any error, including a failed load-more, so items that were
        // already loaded stay out of view until a reload succeeds.
        rv_fragment_list.apply {
            completeLoading()
            gone()
        }

        view_error_fragment_list.show(error.message)
        Timber.e(error)
    }

    override fun onReloadData() {
        view_error_fragment_list.gone()
        // Restarts from the first page, since a failed load-more has already increased the page.
        page = 1
        callApi(false)
    }

    override fun showErrorDialogMessage(error: String) {
        context?.let {
            DialogFactory.createErrorDialog(it, error).show()
        }
    }

    private fun setupSkeleton() {

    }
}
