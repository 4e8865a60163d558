package viewstate

import app.message.DismissibleMessage
import contracts.Mapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds at most one message at a time; null means no message is set.
 */
class StateStore : Mapper {

    private val mutableState = MutableStateFlow<DismissibleMessage?>(null)
    private val readOnlyState = mutableState.asStateFlow()

    override fun messages(): StateFlow<DismissibleMessage?> = readOnlyState

    override fun show(action: DismissibleMessage) {
        // retry until the new value replaces the one that was read
        do {
            // Read inside the loop so each retry compares against the latest value.
            val current = mutableState.value
        } while (!mutableState.compareAndSet(current, action))
    }

    override fun dismiss(action: DismissibleMessage) {
        // only clears when the given message is still the current one
        mutableState.compareAndSet(action, null)
    }
}
