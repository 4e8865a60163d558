/*
 * Start callback that sets the confirmation state to idle before the cancel runs.
 */
package app.velmetro.presentation

import uistate.UiState
class ResetSessionStateAction(private val viewModel: VelmetroViewModel) :
    () -> Unit {

    override fun invoke() {
        viewModel.confirmationState.value = UiState.IdleState()
    }
}
