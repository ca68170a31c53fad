/*
 * Screen contract for the class-learning flow: MvpView plus one callback per request result.
 */
package com.studio.nurulfikri.features.flowkelasmateri

import com.studio.nurulfikri.data.model.ReviewSayaDao
import com.studio.nurulfikri.features.base.MvpView

interface KelasBelajarView : MvpView {
    fun resultGetQuizDetail()

    fun resultPostTimeFlow()

    fun resultPostReview(post: ReviewSayaDao)

    fun resultPostForum()
}
