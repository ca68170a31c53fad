/*
 * Callbacks the class forum presenter uses to replace or append forum rows and to confirm a posted
 * thread.
 */
package com.studio.nurulfikri.features.forum.listforuminkelas

import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.features.base.MvpView

interface ListForumInKelasView : MvpView {
    fun showListData(list: List<ForumDao>)
    fun showMoreData(list: List<ForumDao>, isLast: Boolean)
    fun resultPostForum()
}
