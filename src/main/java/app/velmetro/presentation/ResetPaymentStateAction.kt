/*
 * Start callback that returns the refuel state to idle before the use case runs.
 */
package app.velmetro.presentation

import uistate.UiState
class ResetPaymentStateAction(private val viewModel: VelmetroViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.updateRefuelState(UiState.IdleState())
    }
}
