/*
 * Callbacks that DashboardPresenter calls on the main thread. Each dashboard section has a result
 * method for a 200 response with data and a failed method for other cases. showDialogError reports
 * non-200 codes and credential request errors.
 */
package com.studio.nurulfikri.features.dashboard

import com.studio.nurulfikri.data.model.KampusResponseDao
import com.studio.nurulfikri.data.model.KelasFollowingResponseDao
import com.studio.nurulfikri.data.model.StatistikUserResponseDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.MvpView

interface DashboardView : MvpView {

    fun showDialogError(error: Throwable)

    fun resultGetUserCredential(userDao: UserDao)

    fun resultStatistikUser(response: StatistikUserResponseDao)

    fun failedGetStatistikUser()

    fun resultIndex(response: KampusResponseDao)

    fun failedGetIndex()

    fun resultFollowing(response: KelasFollowingResponseDao)

    fun failedGetFollowingKelas()

}
