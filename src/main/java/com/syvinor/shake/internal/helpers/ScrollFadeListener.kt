/*
 * Fades a text view in once a RecyclerView scrolls past a pixel offset, and fades it out when the
 * list scrolls back to or above that offset. The view starts fully transparent. Each onScrolled
 * call compares the vertical scroll offset with the threshold. Two flags ensure each crossing
 * starts one 250 ms animation, not one per scroll event.
 */
package com.syvinor.shake.internal.helpers

import android.animation.ValueAnimator
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ScrollFadeListener(private val view: TextView?, private val offset: Int = 130) :
    RecyclerView.OnScrollListener() {

    /**
     * Paired flags that are always opposite; each crossing flips both so the opposite branch can
     * fire next.
     */
    private var pastThreshold = false
    private var belowThreshold = true

    init {
        view?.alpha = 0f
    }

    private fun fadeIn() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 250
        animator.addUpdateListener { animation ->
            view?.alpha = animation.animatedValue as Float
        }
        animator.start()
    }

    private fun fadeOut() {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 250
        animator.addUpdateListener { animation ->
            view?.alpha = animation.animatedValue as Float
        }
        animator.start()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // With the default offset of 130, a scroll offset of 200 gives 70 and fades in, while a
        // scroll offset of 130 or less gives 0 or below and fades out.
        val offsetToScroll =
            recyclerView.computeVerticalScrollOffset() - offset

        if (offsetToScroll > 0 && !pastThreshold) {
            pastThreshold = true
            belowThreshold = false
            fadeIn()
        }

        if (offsetToScroll <= 0 && !belowThreshold) {
            pastThreshold = false
            belowThreshold = true
            fadeOut()
        }

    }

}
