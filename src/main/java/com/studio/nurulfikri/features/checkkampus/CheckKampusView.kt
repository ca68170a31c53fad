/*
 * Contract the presenter uses to hand a successful campus lookup back to the screen.
 */
package com.studio.nurulfikri.features.checkkampus

import com.studio.nurulfikri.data.model.KampusResponseDao
import com.studio.nurulfikri.features.base.MvpView

interface CheckKampusView : MvpView {
    fun resultCheckKampus(responseDao: KampusResponseDao)
}
