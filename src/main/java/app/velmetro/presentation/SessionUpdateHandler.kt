/*
 * Logs each incoming session at info level, then forwards it to the view model's
 * updateFuelTransaction.
 */
package app.velmetro.presentation

import app.velmetro.VelmetroSession
import logging.AppLogger

class SessionUpdateHandler(private val viewModel: VelmetroViewModel) :
    (VelmetroSession) -> Unit {
    override fun invoke(session: VelmetroSession) {
        AppLogger.i("Received session update: %s", session)
        viewModel.updateFuelTransaction(session)
    }
}
