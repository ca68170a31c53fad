/*
 * Shows user search results that arrive as SearchMainDao events on the default EventBus. The
 * RecyclerView and its adapter are set up in onViewCreated, and the fragment subscribes only
 * between onStart and onStop, so the view exists whenever setData runs. Each event either hides
 * the list container and shows the empty-state layout, or shows the list and replaces the
 * adapter's items. Events are not sticky, so a search posted while the fragment is stopped is not
 * shown later.
 */
package com.studio.nurulfikri.features.search.user

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.SearchMainDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserSearchFragment : BaseMvpFragment() {

    @Inject
    lateinit var adapterUser: ListUserAdapter
    private val eventBus: EventBus = EventBus.getDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_list_search
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRv()
    }

    override fun attachView() {
    }

    override fun detachPresenter() {
    }

    /**
     * [Subscribe] is used for marking callback methods that receives event.
     *
     *
     * sticky = false; No need to keep this event in memory.
     *
     *
     * [ThreadMode.MAIN] means that this method will be called on UI Thread.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onSearchEvent(searchListModel: SearchMainDao) {
        setData(searchListModel)
    }

    /**
     * Register event listener
     */
    override fun onStart() {
        super.onStart()
        //we're registering our subscribe methods so that they can actually receive events.
        eventBus.register(this)
    }

    /**
     * Unregister event listener
     */
    override fun onStop() {
        // Unregistering here pairs with the register in onStart, so the subscriber is never
        // registered twice, which EventBus rejects.
        eventBus.unregister(this)
        super.onStop()
    }

    private fun setData(response: SearchMainDao) {
        // Null and empty lists both take the empty-state path; the adapter keeps its old items
        // there, only hidden.
        if (response.userList.isNullOrEmpty()) {
            gone(requireView().findViewById<FrameLayout>(R.id.fl_content_search_list))
            visible(requireView().findViewById<RelativeLayout>(R.id.layout_kelas_lainnya_list))
        } else {
            visible(requireView().findViewById<FrameLayout>(R.id.fl_content_search_list))
            gone(requireView().findViewById<RelativeLayout>(R.id.layout_kelas_lainnya_list))

            // Clearing and then adding swaps the whole list, so 5 old users followed by 3 new ones
            // leave 3 rows, and notifyDataSetChanged redraws every row.
            adapterUser.clear()
            response.userList?.let { adapterUser.addItems(it) }
            adapterUser.notifyDataSetChanged()

        }
    }

    private fun setupRv() {
        adapterUser = ListUserAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_search_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@UserSearchFragment.adapterUser
        }
    }



    override fun showErrorDialogMessage(error: String) {
    }
}
