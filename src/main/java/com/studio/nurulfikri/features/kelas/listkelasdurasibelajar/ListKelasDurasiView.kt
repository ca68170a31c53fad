/*
 * Screen callbacks for duration statistics: showListKelas gets the first page, and showMoreData
 * gets each later page with isLast, which the presenter sets to the negation of hasNext.
 */
package com.studio.nurulfikri.features.kelas.listkelasdurasibelajar

import com.studio.nurulfikri.data.model.DurasiStatistikItemDao
import com.studio.nurulfikri.features.base.MvpView

interface ListKelasDurasiView : MvpView {
    fun showListKelas(kelas: List<DurasiStatistikItemDao>)
    fun showMoreData(list : List<DurasiStatistikItemDao>, isLast : Boolean)
    fun showEmptyKelas()
}
