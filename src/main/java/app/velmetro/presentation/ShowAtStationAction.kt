package app.velmetro.presentation

import uistate.UiState
import androidx.lifecycle.viewModelScope
import onboarding.OnboardingFlags
import app.model.StationEvent
import timber.log.Timber

/**
 * Success callback for the current-station lookup; an AtStation event goes to velmetro options or
 * onboarding, any other event to onboarding.
 */
class ShowAtStationAction(private val viewModel: VelmetroViewModel) :
    (StationEvent) -> Unit {

    override fun invoke(response: StationEvent) {
        // The loaded state is set for every event type, before any navigation.
        viewModel.setPumpTransactionState(UiState.Loaded(response))
        val navigator = viewModel.navigator
        val viewModelScope = viewModel.viewModelScope
        if (response is StationEvent.AtStation) {
            // The onboarding flag is set once the user has been sent through onboarding
            if ((viewModel.currentUser != null) && OnboardingFlags.isSeen("AtStationOnboarding:v1")) {
                Timber.d("showAtStation(): will go straight to velmetro at station.")
                viewModel.selectedCustomerState.value = response.station
                viewModel.velmetroPumpsUseCase.launchAsync(viewModelScope, response.station) {
                    onStart = ShowLoadingStateAction(viewModel)
                    onSuccess = { viewModel.pumpsState.value = UiState.Loaded(it.pumps); viewModel.selectedVehicleState.value = it.reservationFee }
                    onError = FetchCurrentStationErrorHandler(viewModel)
                }
                navigator.launchAsync(viewModelScope, FuelSetupRoute.VelmetroOptionsRoute)
            } else {
                Timber.d("showAtStation(): user is null or first time - will navigate to Onboarding.")
                // Marked before onboarding is shown, so the next AtStation event with a signed-in
                // user goes straight to velmetro options.
                OnboardingFlags.markSeen("AtStationOnboarding:v1")
                navigator.launchAsync(viewModelScope, FuelSetupRoute.OnboardingRoute)
            }
        } else {
            Timber.d("showNotAtStation(): Will navigate to VelmetroDestination.Onboarding.")
            navigator.launchAsync(viewModelScope, FuelSetupRoute.OnboardingRoute)
        }
    }
}
