/*
 * Error callback that logs a failed biometry data update, with the throwable and the entry it
 * concerned.
 */
package app.velmetro.presentation

import payments.model.BiometryEntry
import timber.log.Timber

class BiometryUpdateErrorLogger(private val biometryData: BiometryEntry) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(
            throwable,
            "Failed to update biometry data: %s",
            biometryData
        )
    }
}
