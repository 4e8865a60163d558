/*
 * Maps a backend error response to a wash-migration message by its status code: 2013 gives the
 * no-wash message, 2014 the duplicate message, and any other code or a null response gives null;
 * the first Int argument is not consulted.
 */
package wash.ui

import dk.q8.mobileapp.R
import message.ErrorMessage
import se.q8.mobileapp.features.core.data.network.ErrorResponse

internal class IxneViaErrorMapper(private val transferViewModel: TransferWashProductViewModel) : Function2<Int, ErrorResponse?, ErrorMessage.ResourceText?> {
    public override operator fun invoke(code: Int, response: ErrorResponse?): ErrorMessage.ResourceText? {
        val statusCode = response?.statusCode
        // The no-wash message takes the transfer view model's formatted price as its argument.
        if (statusCode == 2013) {
            return ErrorMessage.ResourceText(R.string.wash_migrate_error_no_wash, transferViewModel.priceFormatter.format())
        }

        if (statusCode == 2014) {
            return ErrorMessage.ResourceText(R.string.wash_migrate_error_duplicate)
        }

        return null
    }
}
