/*
 * Callbacks the presenter uses to deliver kelas pages: one replaces the list and one appends a
 * page along with its last-page flag.
 */
package com.studio.nurulfikri.features.kelas.listkelas

import com.studio.nurulfikri.data.model.KelasDao
import com.studio.nurulfikri.features.base.MvpView

interface ListKelasView : MvpView {

    fun showEmptyKelas()

    fun showListKelas(kelas : List<KelasDao>)

    fun showMoreData(list: List<KelasDao>, isLast: Boolean)


}
