/*
 * Callbacks a forum-list presenter uses to deliver a full list, an extra page with its last-page
 * flag, and post confirmation.
 */
package com.studio.nurulfikri.features.forum.listforuminflow

import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.features.base.MvpView

interface ListForumInFlowView : MvpView {

    fun showListData(list: List<ForumDao>)
    fun resultPostForum()
    fun showMoreData(list: List<ForumDao>, isLast: Boolean)
}
