/*
 * Callbacks that ForumDetailFragmentPresenter invokes with request results; each result method is
 * called only after a reply whose status code is 200.
 */
package com.studio.nurulfikri.features.flowkelasmateri.detailforum

import com.studio.nurulfikri.data.model.CommentDao
import com.studio.nurulfikri.data.model.ForumDetailDao
import com.studio.nurulfikri.features.base.MvpView

interface ForumDetailFragmentView : MvpView {
    fun showListData(data: List<CommentDao>)

    fun resultPostComment()

    fun resultEditComment()

    fun resultDeleteForum()

    fun resultEditForum(data: ForumDetailDao)
}
