package com.studio.nurulfikri.features.historyquiz

import com.studio.nurulfikri.data.model.NilaiHistoryItemDao
import com.studio.nurulfikri.features.base.MvpView

/**
 * Receives the answers and scores of one quiz attempt.
 */
interface HistoryNilaiQuizView : MvpView {
    /**
     * The list is empty when the response carries no progres.
     */
    fun resultNilaiHistory(list: List<NilaiHistoryItemDao>)
}
