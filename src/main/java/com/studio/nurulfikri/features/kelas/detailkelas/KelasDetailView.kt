/*
 * Declares the callbacks a class-detail screen implements as an MvpView, through which results and
 * UI state are pushed in: joining or leaving the class, its module sections or a module error,
 * class details, voucher use, forum and review posts, profile editing, and province and city
 * lists.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import com.studio.nurulfikri.data.model.CityDao
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.ModulKelasDao
import com.studio.nurulfikri.data.model.ProvinsiDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.MvpView

interface KelasDetailView : MvpView {

    fun resultRegisterKelas()
    fun resultLeaveKelas()
    /**
     * Success and failure of loading module sections arrive through separate callbacks, so an
     * implementer must handle both.
     */
    fun resultGetSectionModulKelas(modulKelasDao: ModulKelasDao)
    fun errorGetModulKelas()
    fun showFollowContent(state: Boolean)
    fun showDetailKelas(kelasDao: KelasDetailDao)
    /**
     * Receives the id of the class that the voucher opens.
     */
    fun resultUseVoucher(idKelasVoucher: String)
    fun showDialogUseVoucher()
    fun showForumResponse(forumResponse: ForumListResponseDao)
    fun showDialogEditProfile(isPrivate: Boolean)
    fun resultPostForum()
    fun resultPostReview()
    fun showLoadingPage(state: Boolean)
    fun resultRequiredKelas(response: KelasDetailDao)
    fun resultEditProfile(response: UserDao)
    fun resultGetListProvinsi(response: List<ProvinsiDao>)
    fun resultGetListCity(response: List<CityDao>)
}
