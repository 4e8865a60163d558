/*
 * Collapse handler: if the swipe state accepts a change to Closed, it launches the close animation
 * in the given scope. It returns true in both cases, before the animation has finished.
 */
package app.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class CollapseSheetAction(val sheetState: SheetState, val scope: CoroutineScope) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        if (sheetState.swipeState.confirmStateChange(SheetValue.Closed)) {
            scope.launch {
                sheetState.animateTo(SheetValue.Closed)
            }
        }
        return true
    }
}
