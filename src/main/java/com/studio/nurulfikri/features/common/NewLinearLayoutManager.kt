package com.studio.nurulfikri.features.common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * LinearLayoutManager without predictive item animations, so a list whose data is swapped while
 * it lays out does not run into stale positions.
 */
class NewLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Returning false makes RecyclerView skip the pre-layout pass used for predictive item
     * animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
