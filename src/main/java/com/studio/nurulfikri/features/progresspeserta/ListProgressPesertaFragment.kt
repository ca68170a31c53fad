/*
 * Shows a paged, pull-to-refresh list of participant progress for the class id read from the
 * hosting activity's intent. onCreate injects and attaches the presenter, and onViewCreated wires
 * the list's refresh and load-more callbacks. Both callbacks go through callApi, which asks the
 * presenter for the current page. The presenter replies through showProgress, showListData,
 * showMoreData or showError. The data and error replies clear isOnLoad so that the next refresh or
 * load-more can start.
 */
package com.studio.nurulfikri.features.progresspeserta

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ProgressPesertaDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible

import kotlinx.android.synthetic.main.fragment_list.*

import timber.log.Timber

import javax.inject.Inject

class ListProgressPesertaFragment : BaseMvpFragment(), ListProgressPesertaView, ErrorView.ErrorListener {
    override fun layoutId(): Int {
        return R.layout.fragment_list
    }
    /**
     * True from callApi until a data or error reply arrives; refresh and load-more are ignored
     * while it is set, so the same page is not requested twice.
     */
    var isOnLoad = false
    private var idKelas = ""

    /**
     * The page number starts at 1; refresh and retry reset it to 1, and load-more increments it
     * before sending the request.
     */
    var page = 1

    @Inject
    lateinit var presenter: ListProgressPesertaPresenter

    @Inject
    lateinit var adapterProgress: ListProgressPesertaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent().inject(this)
        attachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        idKelas = activity?.intent?.getStringExtra("ID_KELAS") as String
        setupRecyclerView()
        view_error_fragment_list.setErrorListener(this)
    }

    override fun attachView() = presenter.attachView(this)

    override fun detachPresenter() = presenter.detachView()

    private fun setupRecyclerView() {
        rv_fragment_list.progressColor = Color.parseColor("#448aff")
        rv_fragment_list.setColorSchemeResources(R.color.colorProgress)
        rv_fragment_list.apply {
            setItemSpacing(0)
            pageSize = 30
            setEnableLoadMore(true)
            layoutManager = LinearLayoutManager(context)
            adapter = adapterProgress
            // Refresh restarts at page 1 and turns load-more back on, which undoes an earlier
            // last-page state.
            setOnRefresh {
                if (!isOnLoad) {
                    page = 1
                    setEnableLoadMore(true)
                    isLastPage = false
                    callApi(false)
                }
            }
            setOnLoadMore { _, _ ->
                if (!isOnLoad) {
                    page += 1
                    callApi(true)
                }
            }
            initLoading()
        }
    }

    fun callApi(isLoadMore: Boolean) {
        isOnLoad = true
        presenter.getListData(idKelas, page, isLoadMore)
    }

    override fun showListData(list: List<ProgressPesertaDao>) {
        view_error_fragment_list.gone()
        loading_page_fragment_list.gone()
        isOnLoad = false
        // Replaces the list instead of appending to it, because this path serves first-page loads
        // from refresh and retry.
        adapterProgress.clear()
        adapterProgress.addItems(list)
        rv_fragment_list.visible()
    }

    override fun showMoreData(list: List<ProgressPesertaDao>, isLast: Boolean) {
        isOnLoad = false
        adapterProgress.addItems(list)
        // Passes on whether the presenter found no next page.
        rv_fragment_list.isLastPage = isLast
    }

    override fun showProgress(show: Boolean, message: String) {
        if (show) {
            // The full-page loader shows only while the first page loads; for later pages it stays
            // hidden.
            if (page == 1) loading_page_fragment_list.visible()
            else loading_page_fragment_list.gone()
            view_error_fragment_list.gone()
        } else {
            loading_page_fragment_list.gone()
            rv_fragment_list.completeLoading()
        }
    }

    /**
     * Retries from the first page, since a failed load-more has already increased the page.
     */
    override fun onReloadData() {
        page = 1
        callApi(false)
    }

    override fun showError(error: Throwable) {
        isOnLoad = false
        super.showError(error)
        rv_fragment_list.completeLoading()
        // Hides the list and shows the error view, which reports back to this fragment through
        // onReloadData.
        rv_fragment_list.gone()
        view_error_fragment_list.show(error.message)
        Timber.e(error)
    }

    override fun showErrorDialogMessage(error: String) {
        context?.let {
            DialogFactory.createErrorDialog(it, error).show()
        }
    }
}
