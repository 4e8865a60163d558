/*
 * Keeps the current station view mode in Compose state, together with a history list of modes that
 * were left. Setting a new mode moves the mode being left to the end of the history. The companion
 * saver stores history and mode as one list so the state can be restored.
 */
package app.stations.controls

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver

class ControlsModeState private constructor(
    mode: StationViewMode,
    history: List<StationViewMode>,
) {
    constructor(mode: StationViewMode) : this(mode, listOf())

    internal val modeState = mutableStateOf(mode)

    internal val history = mutableStateListOf<StationViewMode>().apply {
        addAll(history)
    }

    internal var mode: StationViewMode
        get() = modeState.value
        set(value) {
            // Setting the same mode again does nothing, so the history is left untouched.
            if (mode == value) return
            // Removing before adding keeps each mode in the history at most once, with the most
            // recently left one last. For example, A to B to A gives history [A, B] with mode A.
            history.remove(mode)
            history.add(mode)
            modeState.value = value
        }

    /**
     * Two states are equal only when both the history order and the current mode match, which is
     * consistent with hashCode below.
     */
    override fun equals(other: Any?) = (this === other) || (
            other?.javaClass == this.javaClass &&
                    (other as ControlsModeState).let {
                        (this.history == it.history) && (this.mode == it.mode)
                    }
            )

    override fun hashCode() = history.hashCode() * 31 + mode.hashCode()

    /**
     * On restore, the last element becomes the mode and the rest become the history.
     */
    companion object {
        // Saved as the history followed by the current mode
        val Saver = listSaver(
            save = { it.history + it.mode },
            restore = { ControlsModeState(it.last(), it.dropLast(1)) },
        )
    }
}
