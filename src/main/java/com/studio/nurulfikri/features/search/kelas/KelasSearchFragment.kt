/*
 * Shows class search results that arrive as SearchMainDao events on the default EventBus while the
 * fragment is started. setupRv creates two adapters and binds each to its RecyclerView: a vertical
 * list of matching classes and a horizontal list of other classes. For each event, setDataKelas
 * chooses which container is visible and refills the matching adapter. Tapping an item in either
 * list starts GetDataFlowActivity with that item's id.
 */
package com.studio.nurulfikri.features.search.kelas

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.KelasDao
import com.studio.nurulfikri.data.model.SearchMainDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.dashboard.adapter.ListKelasRekomendasiDashboardAdapter
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasAdapter
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KelasSearchFragment : BaseMvpFragment() {
    private val eventBus = EventBus.getDefault()

    @Inject
    lateinit var adapterKelas: ListKelasAdapter

    @Inject
    lateinit var adapterKelasLainnya: ListKelasRekomendasiDashboardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent()
        attachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(searchListModel: SearchMainDao) {
        // Events whose kelasList is null are ignored and the views keep their last state. An empty
        // list still reaches setDataKelas and switches to the other-classes view.
        if (searchListModel.kelasList != null) {
            setDataKelas(searchListModel)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_kelas_search
    }

    override fun detachPresenter() {
    }

    override fun showErrorDialogMessage(error: String) {
    }

    override fun attachView() {
    }

    override fun onStart() {
        super.onStart()
        // Registration happens only after onViewCreated has built both adapters, so onSearchEvent
        // can rely on them and on requireView.
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
        super.onStop()
    }

    private fun setDataKelas(response: SearchMainDao) {
        val kelas = response.kelasList

        // Example: kelasList = [] with kelasLainnya holding three classes hides the result frame
        // and shows those three in the horizontal list. A kelasList with two classes instead shows
        // just those two in the vertical list.
        if (kelas.isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.fl_content_search_kelas).gone()
            requireView().findViewById<RelativeLayout>(R.id.layout_kelas_lainnya_search).visible()

            adapterKelasLainnya.clear()
            // A null kelasLainnya leaves the horizontal list empty after the clear.
            response.kelasLainnya?.let { adapterKelasLainnya.addItems(it) }
            adapterKelasLainnya.notifyDataSetChanged()
        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_content_search_kelas).visible()
            requireView().findViewById<RelativeLayout>(R.id.layout_kelas_lainnya_search).gone()

            // Clearing before addItems replaces the previous search results instead of appending
            // to them.
            adapterKelas.clear()
            adapterKelas.addItems(kelas)
            adapterKelas.notifyDataSetChanged()
        }
    }

    private fun setupRv() {
        adapterKelasLainnya = ListKelasRekomendasiDashboardAdapter(requireContext())
        adapterKelas = ListKelasAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_kelas_lainnya_search).apply {
            // The list scrolls horizontally and is not reversed, unlike the vertical result list
            // below.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = adapterKelasLainnya
        }

        requireView().findViewById<RecyclerView>(R.id.rv_search_kelas).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterKelas
        }

        adapterKelasLainnya.setClickListener(object : ListKelasRekomendasiDashboardAdapter.ClickListener {
            override fun onItemClicked(item: KelasDao, position: Int, view: View) {
                // Items without an id are skipped, so no screen is opened for them.
                item.id?.let { GetDataFlowActivity.start(requireContext(), it) }
            }

        })

        adapterKelas.setClickListener(object : ListKelasAdapter.ClickListener {
            override fun onItemClicked(item: KelasDao, position: Int, view: View) {
                // Uses the same null-id rule as the other list, so both lists navigate alike.
                item.id?.let { GetDataFlowActivity.start(requireContext(), it) }
            }
        })
    }
}
