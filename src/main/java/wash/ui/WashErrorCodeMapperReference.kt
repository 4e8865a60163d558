package wash.ui

import se.q8.mobileapp.core.domain.model.UiText
import se.q8.mobileapp.features.core.data.network.ErrorResponse

/**
 * A method reference to [WashCheckoutViewModel.washErrorCodeMapper] used as a higher order function.
 */
internal class WashErrorCodeMapperReference(
    private val receiver: WashCheckoutViewModel
) : (Int, ErrorResponse) -> UiText {
    /**
     * Forwards both arguments unchanged so the mapper fits a function-typed parameter.
     */
    override fun invoke(p1: Int, p2: ErrorResponse): UiText = receiver.run { washErrorCodeMapper(p1, p2) }
}
