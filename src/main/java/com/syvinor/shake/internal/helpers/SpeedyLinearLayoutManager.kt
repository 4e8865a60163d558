/*
 * Linear layout manager whose smooth scrolls start after a 500 ms delay and run at a custom
 * per-pixel speed. smoothScrollToPosition builds a SpeedyScroller aimed at the position and posts
 * its start on the RecyclerView, so the call returns before any scrolling begins.
 */
package com.syvinor.shake.internal.helpers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SpeedyLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) 
        : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Create speedy scroller
        val linearSmoothScroller = SpeedyScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position

        // Wait for 500 ms
        recyclerView.postDelayed({
            // Start smooth scrolling
            startSmoothScroll(linearSmoothScroller)
        }, 500L)
    }

    class SpeedyScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel, scaled by screen density: at 480 dpi this is 150 / 480 =
            // 0.3125 ms per pixel.
            return 150f / displayMetrics.densityDpi
        }
    }
}
