/*
 * Turns a code and an optional error response into a message. Payment method errors are tried
 * first, and only when they yield null does the view model's errorMessageFor decide.
 */
package app.velmetro.presentation

import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

internal class ErrorResponseMapper(private val viewModel: VelmetroViewModel) :
    Function2<Int, ErrorResponse?, ErrorMessage?> {

    override operator fun invoke(code: Int, errorResponse: ErrorResponse?): ErrorMessage? {
        return viewModel.paymentMethodErrors.mapError(code, errorResponse) ?: viewModel.errorMessageFor(
            errorResponse
        )
    }
}
