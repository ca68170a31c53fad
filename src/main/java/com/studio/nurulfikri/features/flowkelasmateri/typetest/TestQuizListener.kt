/*
 * Callbacks from the test fragments to their host activity: the dashboard asks to answer, skip or
 * see answers, and each answering fragment reports that it is done.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest

import com.studio.nurulfikri.features.flowkelasmateri.typetest.essay.TestEssayFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.match.TestMatchFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda.TestMultipleFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas.TestTugasFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.viewquiz.DashboardTestQuizFragment

interface TestQuizListener {
    fun jawabTest(fragment : DashboardTestQuizFragment)

    fun skipTest(fragment: DashboardTestQuizFragment)

    /**
     * Overloaded on fragment type, so the multiple-choice and match screens share one name while
     * tugas and essay get their own.
     */
    fun nextMateriFromResult(fragment: TestMultipleFragment)

    fun nextMateriFromResult(fragment: TestMatchFragment)

    fun nextMateriFromResultTugas(fragment: TestTugasFragment)

    fun nextMateriFromResultEssay(fragment: TestEssayFragment)

    fun seeAnswer(fragment: DashboardTestQuizFragment)
}
