/*
 * Callbacks through which ForumDetailPresenter hands the forum detail screen its comment list and
 * the results of edits, posts and deletions, alongside the calls inherited from MvpView.
 */
package com.studio.nurulfikri.features.forum.detailforum

import com.studio.nurulfikri.data.model.CommentDao
import com.studio.nurulfikri.data.model.ForumDetailDao
import com.studio.nurulfikri.features.base.MvpView

interface ForumDetailView : MvpView {

    fun showListData(data: List<CommentDao>, count: Int?)
    fun resultEditComment()
    fun resultPostComment()
    fun resultEditForum(data: ForumDetailDao)
    fun resultDeleteForum()
}
