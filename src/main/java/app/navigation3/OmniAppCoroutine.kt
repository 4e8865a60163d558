/*
 * Runs a use case in the caller's scope. Its options lambda routes the success callback into the
 * given message state.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.message.DismissibleMessage
import app.usecase.BaseUnitUseCase

class OmniAppCoroutine(
    val appWithModel: BaseUnitUseCase,
    val state: MutableState<DismissibleMessage?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A new options lambda is built on every run, and every one of them targets the same state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val invoke = OmniAppLambda(state = state)
        appWithModel.executeSuspend(scope, invoke)
    }
}
