/*
 * Shows a paged, pull-to-refresh list of followed classes and opens GetDataFlowActivity for a
 * tapped one. Refresh, retry and load-more all go through callApi, which marks a request in flight
 * and asks the presenter for the current page. The presenter answers through showListKelas,
 * showMoreData or showError, and each of these clears the in-flight flag. Refresh and retry reset
 * the page counter to 1, while load-more increments it.
 */
package com.studio.nurulfikri.features.kelas.listfollowingkelas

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
import kotlinx.android.synthetic.main.fragment_list.*
import timber.log.Timber
import javax.inject.Inject

class ListKelasFollowingFragment : BaseMvpFragment(), ListKelasFollowingView, ErrorView.ErrorListener {

    override fun layoutId(): Int = R.layout.fragment_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because presenter is lateinit and reading it
        // earlier throws.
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

    @Inject
    lateinit var adapterKelas : ListKelasFollowingAdapter
    @Inject
    lateinit var presenter: ListKelasFollowingPresenter

    var page = 1
    /**
     * Set by callApi and cleared by every presenter answer; while true, refresh and load-more
     * gestures are dropped.
     */
    var isOnLoad = false
    private fun setupRecyclerView() {
        rv_fragment_list.setProgressColor(Color.parseColor("#448aff"))
        rv_fragment_list.setColorSchemeResources(R.color.colorProgress)

        with(rv_fragment_list) {
            setPageSize(30)
            setEnableLoadMore(true)
            layoutManager = LinearLayoutManager(context)
            adapter = adapterKelas
            setOnRefresh {
                if (!isOnLoad){
                    // Refresh restarts at page 1 and reopens paging that showMoreData may have
                    // closed with setLastPage(true).
                    page = 1
                    setEnableLoadMore(true)
                    setLastPage(false)
                    callApi(false)
                }
            }
            setOnLoadMore { _, _ ->
                if (!isOnLoad) {
                    // Starting from page 1, two load-mores request page 2 and then page 3.
                    page = page + 1
                    callApi(true)
                }
            }

            initLoading()
        }

        adapterKelas.setClickListener(object : ListKelasFollowingAdapter.ClickListener {
            override fun onItemClicked(item: KelasFollowingDao, position: Int, view: View) {
                context?.let {  context ->
                    GetDataFlowActivity.start(context, item.kelas?.id ?: "")
                }
            }

        })
    }

    /**
     * isLoadMore makes the presenter answer with showMoreData, which appends, or with
     * showListKelas, which replaces.
     */
    fun callApi(isLoadMore: Boolean){
        isOnLoad = true
        presenter.getListKelas(page, isLoadMore)
    }

    override fun showListKelas(kelas: List<KelasFollowingDao>) {
        view_error_fragment_list.gone()
        isOnLoad = false
        // A first-page load replaces all rows, so a refresh never duplicates them.
        adapterKelas.clear()
        adapterKelas.addItems(kelas)
        rv_fragment_list.visible()
    }

    override fun showEmptyKelas() {

    }

    override fun showMoreData(list: List<KelasFollowingDao>, isLast: Boolean) {
        isOnLoad = false
        adapterKelas.addItems(list)
        rv_fragment_list.setLastPage(isLast)
    }

    override fun showProgress(show: Boolean, message: String) {
        if (show) {
            view_error_fragment_list.gone()
        } else {
            // The presenter sends false before every result or error, which ends the refresh or
            // load-more indicator.
            rv_fragment_list.completeLoading()
        }
    }

    override fun showError(error: Throwable) {
        isOnLoad = false
        super.showError(error)
        rv_fragment_list.completeLoading()
        // Any failure, including a failed load-more or an empty first page, hides the whole list
        // behind the error view, whose retry reaches onReloadData.
        rv_fragment_list.gone()
        view_error_fragment_list.show(error.message)
        Timber.e(error)
    }

    /**
     * Retry always restarts from the first page as a full, non-appending load.
     */
    override fun onReloadData() {
        view_error_fragment_list.gone()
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
