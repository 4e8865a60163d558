/*
 * Back action that removes the newest entry from the captured state's history and, if there was
 * one, makes it the current modeState; an empty history changes nothing.
 */
package app.stations.controls

import kotlin.jvm.internal.Lambda

class PopFilterAction(val viewModel: ControlsModeState) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Pop from the stack
        val previous = viewModel.history.run {
            if (isEmpty()) null else removeAt(lastIndex)
        }

        // Restore the previous screen
        if (previous != null) {
            viewModel.modeState.value = previous
        }
    }
}
