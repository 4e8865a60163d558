/*
 * Turns a status code and an optional error body into an ErrorMessage. The card repository's
 * mapError result is used first, and errorMessageFor is consulted only when mapError returns null.
 */
package wash.ui

import se.q8.mobileapp.features.core.data.network.ErrorResponse
import message.ErrorMessage

class ErrorResponseMapper(
    private val viewModel: WashCheckoutViewModel
) : (Int, ErrorResponse?) -> ErrorMessage? {

    // Payment method errors first, purchase errors otherwise
    override fun invoke(
        status: Int,
        errorResponse: ErrorResponse?
    ): ErrorMessage? =
        viewModel.cardRepository.mapError(status, errorResponse)
            ?: WashCheckoutViewModel.errorMessageFor(viewModel, errorResponse)
}
