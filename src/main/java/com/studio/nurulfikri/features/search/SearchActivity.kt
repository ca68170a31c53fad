/*
 * Hosts a search screen with a toolbar search box and three tabbed result pages. A submitted query
 * is trimmed, its spaces are encoded, and it is length-checked before SearchPresenter fetches
 * results. Each result is re-wrapped with the class list passed in at launch and posted on the
 * default EventBus. A failure swaps the pager for an error view, whose reload repeats the last
 * keyword.
 */
package com.studio.nurulfikri.features.search

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.KelasDao
import com.studio.nurulfikri.data.model.SearchMainDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.common.ErrorView
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.visible

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_search.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class SearchActivity: BaseMvpActivity(), SearchMainView, ErrorView.ErrorListener {

    override fun layoutId() = R.layout.activity_search

    private var mSearchView: SearchView? = null

    @Inject
    lateinit var preferences: PreferencesHelper

    @Inject
    lateinit var presenter: SearchPresenter

    private var user: UserDao? = null

    private var keyword: String = ""

    private var listKelas: List<KelasDao> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityComponent().inject(this)
        attachView()
        initToolbar(toolbar, "")
        showHome(true)
        setSystemBarColor(R.color.toolbarColor)

        user = preferences.getUser()

        // The class list arrives as an intent extra under LIST_KELAS, which start puts there.
        listKelas = intent.getParcelableArrayListExtra<KelasDao>(LIST_KELAS)

        val pagerAdapter = PagerAdapterSearch(supportFragmentManager)

        vp_search.adapter = pagerAdapter
        // A limit of 3 with three pages keeps every tab fragment alive once it has been created,
        // not just the neighbours of the current page.
        vp_search.offscreenPageLimit = 3
        tab_search.setupWithViewPager(vp_search)

        // Each tab gets the custom tab_text layout, with its label taken from the adapter's title
        // for that position.
        for (i in 0 until pagerAdapter.count){
            tab_search.getTabAt(i)?.let {
                it.setCustomView(R.layout.tab_text)
                it.text = pagerAdapter.getPageTitle(i)
            }
        }

        error_view_search.setErrorListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search_kelas, menu)

        val item = menu?.findItem(R.id.action_search)
        val manager: SearchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        if (item != null) {
            mSearchView = item.actionView as SearchView
            val textView = mSearchView?.findViewById<View>(R.id.search_src_text) as TextView
            textView.typeface = typefaceLight()
        }

        mSearchView?.run {
            // Binds the search box to this activity's searchable configuration and opens it
            // expanded rather than as an icon.
            setSearchableInfo(manager.getSearchableInfo(componentName))
            isIconified = false
            setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Trims control characters and spaces, then encodes inner spaces, so " ab c "
                    // becomes "ab%20c".
                    keyword = query.trim { it <= ' ' }.replace(" ", "%20")
                    inputKeyword(keyword)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean = true
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    override fun resultSearchData(response: SearchMainDao) {
        vp_search.visible()
        error_view_search.gone()

        // The result is reposted with listKelas from the intent as the third argument, in place of
        // anything in the response.
        EventBus.getDefault().post(SearchMainDao(response.forumList, response.kelasList, listKelas, response.userList))

    }

    private fun inputKeyword(keyword: String) {
        // The check runs on the encoded keyword: "ab" is rejected, "abc" is sent, and "a b"
        // becomes "a%20b", length 5, and is sent.
        if (keyword.isEmpty()) Toast.makeText(this, "Keyword pencarian masih kosong", Toast.LENGTH_SHORT).show()
        else if (keyword.length <= 2) Toast.makeText(this, "Keyword pencarian minimal 3 huruf", Toast.LENGTH_SHORT).show()
        else presenter.getSearchMain(keyword)
    }

    override fun onReloadData() {
        // Reruns the search with the keyword stored on the last submit.
        presenter.getSearchMain(keyword)
    }

    /**
     * The error itself is not shown; the pager is hidden and the error view appears, its reload
     * leading to onReloadData.
     */
    override fun showError(error: Throwable) {
        vp_search.gone()
        error_view_search.visible()
    }

    companion object {
        private const val LIST_KELAS = "LIST_KELAS"

        /**
         * Launches this activity with the class list under LIST_KELAS, the key onCreate reads
         * back.
         */
        fun start(context: Context, list: List<KelasDao>) = context.startActivity<SearchActivity>(LIST_KELAS to list)
    }
}
