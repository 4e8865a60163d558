/*
 * Options configurator that sets a builder's success callback to one that writes the received
 * message into the shared state.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import usecase.FlowUseCase
import app.message.DismissibleMessage

class OmniAppLambda(
    val state: MutableState<DismissibleMessage?>,
) : (FlowUseCase.Options.Builder<DismissibleMessage?>) -> Unit {
    override fun invoke(appWithModel: FlowUseCase.Options.Builder<DismissibleMessage?>) {
        appWithModel.onSuccess = SetStateLambda(
            state = state,
        )
    }
}
