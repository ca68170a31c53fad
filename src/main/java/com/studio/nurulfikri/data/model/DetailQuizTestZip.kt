/*
 * Pairs two BaseResponse results so they can be passed around as one value.
 */
package com.studio.nurulfikri.data.model

data class DetailQuizTestZip(val quizDetail: BaseResponse<QuizDetailDao>, val history: BaseResponse<HistoryQuizDao>)
