/*
 * Callbacks FlowTypeTestPresenter uses to pass the quiz detail and the history outcome back to the
 * screen.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest

import com.studio.nurulfikri.data.model.HistoryQuizDao
import com.studio.nurulfikri.data.model.QuizDetailDao
import com.studio.nurulfikri.features.base.MvpView

interface FlowTypeTestView : MvpView {
    fun resultQuizDetail(response : QuizDetailDao)

    fun resultHistoryQuiz(response: HistoryQuizDao)

    fun hideHistoryQuiz()
}
