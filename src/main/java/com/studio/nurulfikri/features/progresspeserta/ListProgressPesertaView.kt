/*
 * Presenter callbacks: a first page replaces the list, and later pages append and report whether
 * they are last.
 */
package com.studio.nurulfikri.features.progresspeserta

import com.studio.nurulfikri.data.model.ProgressPesertaDao
import com.studio.nurulfikri.features.base.MvpView

interface ListProgressPesertaView : MvpView {
    fun showListData(list: List<ProgressPesertaDao>)

    fun showMoreData(list: List<ProgressPesertaDao>, isLast: Boolean)
}
