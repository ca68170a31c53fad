/*
 * Screen contract for the followed-class list: showListKelas replaces the items, and showMoreData
 * appends a page and says whether it is the last.
 */
package com.studio.nurulfikri.features.kelas.listfollowingkelas

import com.studio.nurulfikri.data.model.KelasFollowingDao
import com.studio.nurulfikri.features.base.MvpView

interface ListKelasFollowingView  : MvpView  {

    fun showListKelas(kelas: List<KelasFollowingDao>)

    fun showEmptyKelas()

    fun showMoreData(list: List<KelasFollowingDao>, isLast: Boolean)
}
