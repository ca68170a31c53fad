/*
 * Screen contract that receives the server's response after a matching submission succeeds.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.match

import com.studio.nurulfikri.data.model.PostTestFlowResponseDao
import com.studio.nurulfikri.features.base.MvpView

interface TestMatchFragmentView : MvpView {
  fun resultPostTest(responseDao: PostTestFlowResponseDao)
}
