/*
 * Callbacks that the class-learning screens raise on their host: the video and YouTube players,
 * intro page, quiz dialogs, test activity, overview and forum fragments. Each method passes the
 * calling fragment or activity, so the host can tell which screen asked. The methods group into
 * video control and fullscreen, intro actions per content kind, quiz results, moving to the next
 * material, adding a review, and opening or closing the forum sheet.
 */
package com.studio.nurulfikri.features.flowkelasmateri

import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.features.flowkelasmateri.detailforum.DetailForumFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentSoalMatch
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentSoalMulti
import com.studio.nurulfikri.features.flowkelasmateri.fragment.FlowVideoFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.FlowYoutubeFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.IntroKelasBelajarFragment
import com.studio.nurulfikri.features.flowkelasmateri.overview.OverviewKelasFlowFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.FlowTypeTestActivity
import com.studio.nurulfikri.features.forum.listforuminflow.ListForumInFlowFragment

interface KelasBelajarListener {
    fun skipMateri(flowVideoFragment: FlowVideoFragment)
    fun showErrorVideo(flowVideoFragment: FlowVideoFragment, msg : String)
    fun enterFullscreenVideo(flowVideoFragment: FlowVideoFragment)
    fun exitFullscreenVideo(flowVideoFragment: FlowVideoFragment)
    fun clickIntroLink(introFragment: IntroKelasBelajarFragment, type : Int)
    fun clickIntroText(introFragment: IntroKelasBelajarFragment)
    fun clickIntroPdf(introFragment: IntroKelasBelajarFragment)
    fun clickIntroTest(introFragment: IntroKelasBelajarFragment)
    fun clickIntroTextStructured(introFragment: IntroKelasBelajarFragment)
    fun clickIntroSoalMulti(introKelasBelajarFragment: IntroKelasBelajarFragment)
    fun clickIntroSoalMatch(introKelasBelajarFragment: IntroKelasBelajarFragment)
    fun clickResultSoalMulti(fragmentSoalMulti: DialogFragmentSoalMulti)
    fun clickResultSoalMatch(fragmentSoalMatch: DialogFragmentSoalMatch)
    fun enterFullscreenYoutube(flowYoutubeFragment: FlowYoutubeFragment)
    fun exitFullscreenYoutube(flowYoutubeFragment: FlowYoutubeFragment)
    fun nextMateriFromTestMulti(activity: FlowTypeTestActivity)
    fun addUlasan(overviewKelasFlowFragment: OverviewKelasFlowFragment)
    /**
     * showBottomForum receives the chosen ForumDao from the list fragment, while closeBottomForum
     * is raised by the detail fragment, so opening and closing come from different fragment types.
     */
    fun showBottomForum(listForumInFlowFragment: ListForumInFlowFragment , forum : ForumDao)
    fun closeBottomForum(detailForumFragment: DetailForumFragment)
}
