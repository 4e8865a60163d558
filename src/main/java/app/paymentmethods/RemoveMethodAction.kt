/*
 * Runs the view model's fleet-card registration use case in viewModelScope with the stored params.
 * It passes a FleetCardSetup built from the same entry source, params and view model.
 */
package app.paymentmethods

import androidx.lifecycle.viewModelScope
import app.events.CardEvent
import payments.model.RegisterFleetCardParams

class RemoveMethodAction(
    private val origin: CardEvent.EntrySource,
    private val method: RegisterFleetCardParams,
    private val viewModel: FleetCardViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.registerFleetCardUseCase.launchAsync(
            viewModel.viewModelScope,
            method,
            FleetCardSetup(origin, method, viewModel),
        )
    }
}
