/*
 * Callback through which the presenter delivers loaded statistics to the screen.
 */
package com.studio.nurulfikri.features.statistik

import com.studio.nurulfikri.data.model.StatistikUserResponseDao
import com.studio.nurulfikri.features.base.MvpView

interface StatistikUserView : MvpView{
    fun resultStatistikUser(response: StatistikUserResponseDao)
}
