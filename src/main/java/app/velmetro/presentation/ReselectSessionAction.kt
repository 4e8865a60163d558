/*
 * Retry callback that restarts observing the captured session's transaction through the view
 * model.
 */
package app.velmetro.presentation

import app.velmetro.VelmetroSession

class ReselectSessionAction(
    private val viewModel: VelmetroViewModel,
    private val session: VelmetroSession
) : () -> Unit {
    override fun invoke() {
        viewModel.observeTransaction(session)
    }
}
