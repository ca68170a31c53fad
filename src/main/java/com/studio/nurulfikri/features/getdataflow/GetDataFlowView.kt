package com.studio.nurulfikri.features.getdataflow

import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.data.model.ModulKelasDao
import com.studio.nurulfikri.features.base.MvpView

/**
 * Callbacks of the class entry router: the three loaded parts are handed over one by one, then
 * goIntent picks the screen to open.
 */
interface GetDataFlowView : MvpView {

    fun showLoadingPage(show: Boolean)
    fun resultDetailKelas(kelas: KelasDetailDao)
    fun resultModulMateri(modul: ModulKelasDao)
    /**
     * Takes a plain list of materi, separate from the modul structure given to resultModulMateri.
     */
    fun resultGetMateriKelas(materi: List<MateriDao>)
    fun resultForumKelas(forum: ForumListResponseDao)
    fun goIntent()
}
