package wash.ui

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import errors.WrappedException

private class WashErrorHandler(
    private val viewModel: WashCheckoutViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The checkout state switches to the error state before any message is emitted.
        viewModel.setCheckoutState(
            newState = createErrorState(
                throwable = error,
                origin = "error",
                errorHandler = null,
            ),
        )
        // A wrapped error is reported by its cause
        val message = if (error is WrappedException) {
            // Each branch passes its own error code mapper instance, so the two paths may map
            // codes differently.
            error.cause.toErrorMessage(
                analytics = viewModel.analytics,
                errorMapper = wash.ui.WashErrorCodeMapperReference(),
            )
        } else {
            error.toErrorMessage(
                analytics = viewModel.analytics,
                errorMapper = wash.ui.WashErrorCodeMapperRef(),
            )
        }
        // Report error
        viewModel.mutableErrorEmitter.invoke(
            message = DismissibleMessage(
                message = message,
            ),
            scope = viewModel.viewModelScope,
        )
    }
}
