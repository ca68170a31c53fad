/*
 * Declares the per-fragment Dagger subcomponent that fills the @Inject fields of fragments from
 * FragmentModule and from the bindings of the component it is created from. A fragment gets its
 * own fields only when it calls the overload whose parameter type is its class. A fragment left
 * out of this list can still receive its base class's fields through the base overloads, but none
 * declared in the fragment itself.
 */
package com.studio.nurulfikri.injection.component

import com.studio.nurulfikri.features.base.BaseBottomSheetFragment
import com.studio.nurulfikri.features.base.BaseFragment
import com.studio.nurulfikri.features.flowkelasmateri.detailforum.DetailForumFragment
import com.studio.nurulfikri.features.flowkelasmateri.overview.OverviewKelasFlowFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.essay.TestEssayFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.match.TestMatchFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda.TestMultipleFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas.TestTugasFragment
import com.studio.nurulfikri.features.forum.forumfollowing.ListForumFollowingFragment
import com.studio.nurulfikri.features.forum.listforum.ListForumFragment
import com.studio.nurulfikri.features.forum.listforuminflow.ListForumInFlowFragment
import com.studio.nurulfikri.features.forum.listforuminkelas.ListForumInKelasFragment
import com.studio.nurulfikri.features.kelas.listfollowingkelas.ListKelasFollowingFragment
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasFragment
import com.studio.nurulfikri.features.kelas.listkelasdurasibelajar.ListKelasDurasiFragment
import com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik.ListKelasFollowingStatistikFragment
import com.studio.nurulfikri.features.progresspeserta.ListProgressPesertaFragment
import com.studio.nurulfikri.features.search.diskusi.DiskusiSearchFragment
import com.studio.nurulfikri.features.search.kelas.KelasSearchFragment
import com.studio.nurulfikri.features.search.user.UserSearchFragment
import com.studio.nurulfikri.injection.PerFragment
import com.studio.nurulfikri.injection.module.FragmentModule
import dagger.Subcomponent

/**
 * This component injects dependencies into the Fragments across the app.
 */
@PerFragment
@Subcomponent(modules = [FragmentModule::class])
interface FragmentComponent {
    fun inject(listForumFragment: ListForumFragment)
    fun inject(baseFragment: BaseFragment)
    /**
     * A separate overload is needed because BaseBottomSheetFragment is a different base type;
     * bottom-sheet subclasses passed here likewise receive only that base class's fields.
     */
    fun inject(baseFragment: BaseBottomSheetFragment)
    fun inject(fragment: TestMatchFragment)
    fun inject(fragment: TestEssayFragment)
    fun inject(fragment: TestMultipleFragment)
    fun inject(fragment: DetailForumFragment)
    fun inject(fragment: TestTugasFragment)
    fun inject(listKelasFragment: ListKelasFragment)
    fun inject(fragment: ListForumInFlowFragment)
    fun inject(fragment: KelasSearchFragment)
    fun inject(fragment: UserSearchFragment)
    fun inject(listForumInKelasFragment: ListForumInKelasFragment)
    fun inject(fragment: ListKelasFollowingFragment)
    fun inject(fragment: DiskusiSearchFragment)
    fun inject(fragment: ListForumFollowingFragment)
    fun inject(fragment: OverviewKelasFlowFragment)
    fun inject(fragment: ListKelasFollowingStatistikFragment)
    fun inject(listProgressPesertaFragment: ListProgressPesertaFragment)
    fun inject(fragment: ListKelasDurasiFragment)
}
