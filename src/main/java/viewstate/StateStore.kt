package viewstate

import app.message.DismissibleMessage
import contracts.Mapper
import formatting.LogFlags
import stateflow.ReadOnlyStateFlow
import stateflow.VersionStateFlow

/**
 * Holds at most one message at a time; null means no message is set.
 */
class StateStore : Mapper<DismissibleMessage?> {

    private val mutableState: VersionStateFlow<DismissibleMessage?> = LogFlags.createStateFlow(initialValue = null)
    private val readOnlyState = ReadOnlyStateFlow(mutableState)

    override val state: ReadOnlyStateFlow<DismissibleMessage?>
        get() = readOnlyState

    override fun dispatch(action: DismissibleMessage?) {
        // retry until the new value replaces the one that was read
        do {
            // Read inside the loop so each retry compares against the latest value.
            val current = mutableState.value
        } while (!mutableState.compareAndSet(current, action))
    }

    override fun clear(action: DismissibleMessage?) {
        // only clears when the given message is still the current one
        mutableState.compareAndSet(action, null)
    }
}
