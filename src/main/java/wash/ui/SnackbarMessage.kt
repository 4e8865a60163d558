package wash.ui

import errors.ErrorMapper
import errors.toErrorMessage
import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

/**
 * The message shown in the snackbar for a failed wash request: errorMapper's message for the
 * backend's status code, else errorReporter's mapping, else the generic error.
 */
internal fun Throwable.toSnackbarMessage(
    errorReporter: ErrorMapper,
    errorMapper: (Int, ErrorResponse?) -> ErrorMessage?,
): ErrorMessage = toErrorMessage(errorReporter, errorMapper)
