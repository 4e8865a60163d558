package app.velmetro.presentation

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
            if ((viewModel.getCurrentUser() != null) && OnboardingFlags.isSeen("AtStationOnboarding:v1")) {
                Timber.d("showAtStation(): will go straight to velmetro at station.")
                viewModel.selectedCustomerState.value = response.station
                viewModel.pumpsUseCase.execute(
                    scope = viewModelScope,
                    params = response.station,
                    builder = PumpsStateBuilder(viewModel, response.station)
                )
                navigator.execute(viewModelScope, VelmetroOptionsRoute)
            } else {
                Timber.d("showAtStation(): user is null or first time - will navigate to Onboarding.")
                // Marked before onboarding is shown, so the next AtStation event with a signed-in
                // user goes straight to velmetro options.
                OnboardingFlags.markSeen("AtStationOnboarding:v1")
                navigator.execute(viewModelScope, OnboardingRoute)
            }
        } else {
            Timber.d("showNotAtStation(): Will navigate to VelmetroDestination.Onboarding.")
            navigator.execute(viewModelScope, OnboardingRoute)
        }
    }
}
