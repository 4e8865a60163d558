/*
 * Exposes a view-model action that puts the payment-methods state into idle, with the
 * station-loading text as its subtitle.
 */
package app.velmetro.presentation

import message.ErrorMessage
import uistate.UiState
import dk.q8.mobileapp.R

internal val VelmetroViewModel.setStationLoadingAction: () -> Unit
    get() = {
        paymentMethodsResultState.value = UiState.IdleState(
            subtitle = ErrorMessage.ResourceText(R.string.fuel_setup_station_loading)
        )
    }
