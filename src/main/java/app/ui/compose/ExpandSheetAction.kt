/*
 * Expand handler that mirrors CollapseSheetAction: if the swipe state accepts Expanded, the expand
 * animation is launched in the scope without waiting for it, and true is returned either way.
 */
package app.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ExpandSheetAction(val sheetState: ExpandableSheetState, val scope: CoroutineScope) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        if (sheetState.swipeState.confirmStateChange(ExpandableSheetValue.Expanded)) {
            scope.launch {
                sheetState.animateTo(ExpandableSheetValue.Expanded)
            }
        }
        return true
    }
}
