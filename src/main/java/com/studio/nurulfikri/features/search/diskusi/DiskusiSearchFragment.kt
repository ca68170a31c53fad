/*
 * Shows forum search results that arrive as SearchMainDao events on the default EventBus. The
 * fragment listens only between onStart and onStop, and each event is handled on the main thread
 * by setData. setData either fills the list adapter built in setupRv or swaps to the alternative
 * layout. Tapping a result opens the forum detail screen for that item.
 */
package com.studio.nurulfikri.features.search.diskusi

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.SearchMainDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity
import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiskusiSearchFragment : BaseMvpFragment() {
    /**
     * This is the shared default bus, so events posted while this fragment is stopped are not
     * delivered to it.
     */
    private val eventBus = EventBus.getDefault()

    @Inject
    lateinit var adapterForum: ListForumAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapterForum set up here is replaced in setupRv. The adapter that setData fills is
        // the one bound to the RecyclerView there.
        fragmentComponent().inject(this)
        attachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRv()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(searchListModel: SearchMainDao) {
        setData(searchListModel)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_list_search
    }

    override fun detachPresenter() {
    }

    override fun showErrorDialogMessage(error: String) {

    }

    override fun attachView() {
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onViewCreated, so setupRv has already run and requireView and the
        // adapter are ready by the time setData is called.
        eventBus.register(this)
    }

    override fun onStop() {
        eventBus.unregister(this)
        super.onStop()
    }

    private fun setData(response: SearchMainDao) {
        val forum = response.forumList

        // A null or empty forumList shows the alternative layout and leaves the adapter's previous
        // items in place, hidden.
        if (forum.isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.fl_content_search_list).gone()

            requireView().findViewById<RelativeLayout>(R.id.layout_kelas_lainnya_list).visible()

        } else {
            requireView().findViewById<FrameLayout>(R.id.fl_content_search_list).visible()

            requireView().findViewById<RelativeLayout>(R.id.layout_kelas_lainnya_list).gone()
            // Clearing first makes each event replace the list rather than append to it.
            // notifyDataSetChanged then redraws every row.
            adapterForum.clear()
            adapterForum.addItems(forum)
            adapterForum.notifyDataSetChanged()
        }
    }

    private fun setupRv() {
        adapterForum = ListForumAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_search_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterForum
        }
        adapterForum.setClickListener(object : ListForumAdapter.ClickListener {
            override fun onItemClicked(item: ForumDao, position: Int, view: View) {
                ForumDetailActivity.start(requireContext(), item)
            }

        })
    }
}
