package app.velmetro.presentation

import androidx.lifecycle.viewModelScope
import location.LocationListener
import usecase.FlowUseCase

/**
 * Each location permission the station flow reports: with access granted the current-station
 * lookup runs; without it the fuel flow's location rationale opens.
 */
internal val VelmetroViewModel.observeLocationPermission: FlowUseCase.Options.Builder<LocationListener?>.() -> Unit
    get() {
        val viewModel = this
        return {
            onSuccess = { permission ->
                if (permission?.granted == true) {
                    GetCurrentStationReference(viewModel).invoke()
                } else {
                    viewModel.navigator.launchAsync(viewModel.viewModelScope, FuelSetupRoute.LocationPermissionRoute)
                }
            }
        }
    }
