/*
 * A code mapper that always returns null, leaving ErrorMapper's generic HTTP code message in
 * effect.
 */
package errors

import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

object NoOpErrorMapper : (Int, ErrorResponse?) -> ErrorMessage? {

  override fun invoke(code: Int, response: ErrorResponse?) = null
}
