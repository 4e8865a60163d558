/*
 * Copies each value of the activity's networkState into a Compose loading flag and sets
 * isFirstLaunch to its opposite.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

class LoadingStateCollector(
    private val activity: MainActivity,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun collect() {
        activity.networkState.collectLatest {
            loadingState.value = it
            activity.isFirstLaunch = !it
        }
    }
}
