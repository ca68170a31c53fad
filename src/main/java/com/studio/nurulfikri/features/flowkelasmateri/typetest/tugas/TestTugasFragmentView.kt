/*
 * Adds to the MVP view the callback that receives a successful assignment upload.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas

import com.studio.nurulfikri.data.model.PostTestFlowResponseDao
import com.studio.nurulfikri.features.base.MvpView

interface TestTugasFragmentView : MvpView {

    fun resultPostTest(responseDao: PostTestFlowResponseDao)
}
