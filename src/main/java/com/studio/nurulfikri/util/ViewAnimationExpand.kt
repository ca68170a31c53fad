/*
 * Both directions go through animateHeight, which steps layoutParams.height with a ValueAnimator
 * and then runs an end block. expand measures the target height first and sets WRAP_CONTENT again
 * at the end, so later content changes still resize the view. The duration grows with the
 * distance, one millisecond per dp.
 */
package com.studio.nurulfikri.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/**
 * Expands a view from zero to its wrap-content height, or collapses it to zero and hides it.
 */
object ViewAnimationExpand {

    interface AnimListener {
        fun onFinish()
    }

    fun expand(v: View, listener: AnimListener? = null) {
        val parentWidth = (v.parent as? View)?.width ?: 0
        // Measuring against the parent's exact width gives the height the view will wrap to;
        // before the parent is laid out its width is 0, so the width is left unspecified instead.
        val widthSpec = if (parentWidth > 0) View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = v.measuredHeight

        v.layoutParams.height = 0
        v.visibility = View.VISIBLE
        animateHeight(v, 0, targetHeight) {
            v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            v.requestLayout()
            listener?.onFinish()
        }
    }

    fun collapse(v: View) {
        animateHeight(v, v.measuredHeight, 0) {
            v.visibility = View.GONE
            v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun animateHeight(v: View, from: Int, to: Int, onEnd: () -> Unit) {
        val density = v.context.resources.displayMetrics.density
        val animator = ValueAnimator.ofInt(from, to)
        // For example, 300 px at density 2.0 gives 150 ms.
        animator.duration = (Math.abs(to - from) / density).toLong()
        animator.addUpdateListener {
            v.layoutParams.height = it.animatedValue as Int
            v.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        animator.start()
    }
}
