/*
 * Shows a paged list of kelas that can be refreshed and extended by loading more. onCreate injects
 * the presenter and adapter and attaches this fragment as the presenter's view. onViewCreated sets
 * up the list with refresh and load-more callbacks. Both callbacks go through callApi, which asks
 * the presenter for the current page. The presenter answers through showListKelas, which replaces
 * the rows, showMoreData, which appends rows and sets the last-page flag, or showError. The fields
 * isOnLoad and page are shared by these paths. Tapping a row opens GetDataFlowActivity for that
 * kelas.
 */
package com.studio.nurulfikri.features.kelas.listkelas

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.KelasDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_list.*
import timber.log.Timber

class ListKelasFragment : BaseMvpFragment(), ListKelasView, ListKelasAdapter.ClickListener,
        ErrorView.ErrorListener {

    @Inject
    lateinit var presenter: ListKelasPresenter

    @Inject
    lateinit var adapterKelas: ListKelasAdapter

    /**
     * Set to true by callApi and back to false by showListKelas, showMoreData and showError. While
     * it is true, refresh and load-more requests are ignored, so requests never overlap.
     */
    var isOnLoad: Boolean = false
    
    private val sort: String = "fitured"
    private val filter: String = "all"

    /**
     * Page numbers start at 1. For example, two load-more calls after a refresh request page 3.
     */
    var page = 1

    override fun layoutId(): Int = R.layout.fragment_list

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

    private fun setupRecyclerView() {

        adapterKelas.setClickListener(this)

        rv_fragment_list.setProgressColor(Color.parseColor("#448aff"))
        rv_fragment_list.setColorSchemeResources(R.color.colorProgress)

        rv_fragment_list.run {

            setPageSize(30)

            setEnableLoadMore(true)

            layoutManager = LinearLayoutManager(context)

            adapter = adapterKelas

            setOnRefresh {
                if (!isOnLoad) {

                    page = 1

                    // A previous showMoreData may have marked the last page, so a refresh has to
                    // turn load-more back on.
                    setEnableLoadMore(true)

                    setLastPage(false)

                    callApi(isLoadMore = false)
                }
            }

            setOnLoadMore { _, _ ->
                if (!isOnLoad) {
                    page = page + 1
                    callApi(isLoadMore = true)
                }
            }

            initLoading()
        }
    }

    fun callApi(isLoadMore: Boolean) {
        isOnLoad = true
        presenter.getListKelas(page, sort, filter, isLoadMore)
    }

    /**
     * The adapter is cleared before adding the new items, so a refresh replaces the rows and does
     * not duplicate them.
     */
    override fun showListKelas(kelas: List<KelasDao>) {

        view_error_fragment_list.gone()
        isOnLoad = false
        adapterKelas.clear()
        adapterKelas.addItems(kelas)
        rv_fragment_list.visible()

    }

    override fun showEmptyKelas() {

    }

    /**
     * Appends rows without clearing. When the presenter calls this, isLast is the inverse of the
     * response's hasNext.
     */
    override fun showMoreData(list: List<KelasDao>, isLast: Boolean) {
        isOnLoad = false
        adapterKelas.addItems(list)
        rv_fragment_list.setLastPage(isLast)
    }

    override fun showProgress(show: Boolean, message: String) {
        if (show) {
            view_error_fragment_list.gone()
        } else {
            // Ends the refresh or load-more indicator whether the request succeeded or failed.
            rv_fragment_list.completeLoading()
        }
    }

    override fun showError(error: Throwable) {
        isOnLoad = false
        super.showError(error)
        rv_fragment_list.completeLoading()
        // The list is hidden and the error view is shown in its place. An empty first page also
        // ends up here, with the message "No data".
        rv_fragment_list.gone()
        view_error_fragment_list.show(error.message)
        Timber.e(error)
    }

    override fun onItemClicked(item: KelasDao, position: Int, view: View) {
        // A null id is passed on as an empty string.
        context?.let { GetDataFlowActivity.start(it, item.id ?: "") }
    }

    override fun onReloadData() {
        view_error_fragment_list.gone()
        // Restarts from the first page, since a failed load-more has already increased the page.
        page = 1
        callApi(isLoadMore = false)
    }

    private fun setupSkeleton() {
    }

    override fun showErrorDialogMessage(error: String) {
        context?.let { DialogFactory.createErrorDialog(it, error).show() }
    }
}
