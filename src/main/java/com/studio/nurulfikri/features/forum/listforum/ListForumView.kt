/*
 * Callbacks ListForumPresenter uses to replace the list, append a page with its last-page flag,
 * and report a successful post.
 */
package com.studio.nurulfikri.features.forum.listforum

import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.features.base.MvpView

interface ListForumView : MvpView {
    fun showEmptyKelas()
    fun showListData(list: List<ForumDao>)
    fun showMoreData(list: List<ForumDao>, isLast : Boolean)
    fun resultPostForum()
}
