/*
 * Sets the wash checkout view model's checkout state back to idle.
 */
package wash.ui

import uistate.UiState

internal class ResetFleetCardStateAction(private val fleetViewModel: WashCheckoutViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        fleetViewModel.setCheckoutState(UiState.IdleState())
    }
}
