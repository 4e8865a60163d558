/*
 * Copies each Boolean emitted by the activity's navigator flow into the Compose map loading state.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

class StatusFlowCollector(
    private val activity: MainActivity,
    private val mapLoadingState: MutableState<Boolean>
) {
    suspend fun collect() {
        activity.navigator.collectLatest {
            mapLoadingState.value = it
        }
    }
}
