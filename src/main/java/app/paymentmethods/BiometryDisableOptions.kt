package app.paymentmethods

import payments.model.BiometryEntry
import timber.log.Timber
import usecase.UseCase

class BiometryDisableOptions(
    private val card: BiometryEntry
) : (UseCase.Options.Callbacks) -> Unit {
    override fun invoke(builder: UseCase.Options.Callbacks) {
        builder.onSuccess = BiometryDisableLogger(card)
        // Failures are only logged with the card; nothing is rethrown to the caller.
        builder.onError = { throwable ->
            Timber.e(throwable, "Failed to disable biometry for %s", card)
        }
    }
}
