/*
 * Callbacks the presenter uses to show a replacing first page, an empty result, or an appended
 * page with its last-page flag.
 */
package com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik

import com.studio.nurulfikri.data.model.KelasFollowingDao
import com.studio.nurulfikri.features.base.MvpView

interface ListKelasFollowingStatistikView: MvpView {
    fun showListKelas(kelas: MutableList<KelasFollowingDao>)
    fun showEmptyKelas()
    fun showMoreData(list: List<KelasFollowingDao>, isLast: Boolean)
}
