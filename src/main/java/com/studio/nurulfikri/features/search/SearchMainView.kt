/*
 * View callback that receives a successful search result for display.
 */
package com.studio.nurulfikri.features.search

import com.studio.nurulfikri.data.model.SearchMainDao
import com.studio.nurulfikri.features.base.MvpView

interface SearchMainView: MvpView {
    fun resultSearchData(response: SearchMainDao)
}
