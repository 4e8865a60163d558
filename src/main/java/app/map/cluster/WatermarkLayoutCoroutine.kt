/*
 * Finds the view tagged GoogleWatermark under the activity content root and rewrites its
 * RelativeLayout parameters. It returns early at the first missing piece.
 */
package app.map.cluster

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import kotlin.math.roundToInt

// Moves the Google watermark to the top start corner of the map
internal suspend fun WatermarkLayoutCoroutine(ctx: Context) {
    val act = ctx as? Activity ?: return
    val root = act.findViewById<View>(android.R.id.content) ?: return
    val gm = root.findViewWithTag<View>("GoogleWatermark") ?: return
    val lp = gm.layoutParams as RelativeLayout.LayoutParams? ?: return
    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
    lp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
    // Setting the opposite anchors to 0 removes them, so they don't compete with the new top and
    // start rules.
    lp.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
    // This converts 16 dp to pixels; at density 2.0 it gives 32 px.
    lp.marginStart = (16 * ctx.resources.displayMetrics.density).roundToInt()
    gm.layoutParams = lp
}
