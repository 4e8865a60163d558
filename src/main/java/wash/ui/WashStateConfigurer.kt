/*
 * Configures a flow use case that yields a nullable LocationListener: on start it resets offers
 * state, and success values go to LocationPermissionHandler.
 */
package wash.ui

import usecase.FlowUseCase
import location.LocationListener

internal class WashStateConfigurer(
    private val viewModel: WashViewModel
) : (FlowUseCase.Options.Builder<LocationListener?>) -> Unit {
    override fun invoke(it: FlowUseCase.Options.Builder<LocationListener?>) {
        it.onStart = ResetOffersState(viewModel)
        it.onSuccess = LocationPermissionHandler(viewModel)
    }
}
