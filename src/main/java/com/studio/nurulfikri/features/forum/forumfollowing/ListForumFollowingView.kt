/*
 * Screen callbacks that receive forum lists: a first page, appended pages with a last-page flag,
 * an empty state and a post result.
 */
package com.studio.nurulfikri.features.forum.forumfollowing

import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.features.base.MvpView

interface ListForumFollowingView : MvpView {

    fun showListData(list: List<ForumDao>)

    fun showMoreData(list: List<ForumDao>, isLast: Boolean)

    fun showEmptyKelas()

    fun resultPostForum()
}
