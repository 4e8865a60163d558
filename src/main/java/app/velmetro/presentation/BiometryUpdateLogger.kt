/*
 * Success callback that logs, at info level, the biometry entry whose update completed.
 */
package app.velmetro.presentation

import payments.model.BiometryEntry
import timber.log.Timber

class BiometryUpdateLogger(private val biometryData: BiometryEntry) :
    (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        Timber.i("Did update biometry data: %s", biometryData)
    }
}
