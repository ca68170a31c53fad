/*
 * Contract the profile screen implements so ProfilePresenter can deliver provinces, cities and the
 * fetched user, alongside the progress, error and login calls inherited from MvpView.
 */
package com.studio.nurulfikri.features.profile

import com.studio.nurulfikri.data.model.CityDao
import com.studio.nurulfikri.data.model.ProvinsiDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.MvpView

interface ProfileView : MvpView{
    fun resultGetListProvinsi(data : List<ProvinsiDao>)
    fun showDialogEditProfile()
    fun resultGetListCity(data: List<CityDao>)
    fun resultGetUserCredential(data: UserDao)
}
