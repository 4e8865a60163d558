package errors

import dk.q8.mobileapp.R
import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

/**
 * Maps this error to a message with errorMapper; what it doesn't match gets the generic error text.
 */
fun Throwable.toErrorMessage(
  errorMapper: ErrorMapper,
  codeMapper: (Int, ErrorResponse?) -> ErrorMessage? = NoOpErrorMapper,
): ErrorMessage {
  val defaultMessage = ErrorMessage.ResourceText(R.string.error_generic)
  return errorMapper.toErrorMessage(this, defaultMessage, codeMapper) ?: defaultMessage
}
