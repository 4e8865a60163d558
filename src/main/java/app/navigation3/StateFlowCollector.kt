/*
 * Copies each push manager state value into isReady; collectLatest drops any unfinished handling
 * of older values.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest
import push.PushManager

class StateFlowCollector(
    private val source: PushManager,
    private val isReady: MutableState<Boolean>,
) {
    suspend fun run() {
        source
            .state
            .collectLatest { isReady.value = it }

    }
}
