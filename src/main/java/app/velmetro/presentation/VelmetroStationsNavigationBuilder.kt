/*
 * Configures the current-station lookup. The view model's loading action runs on start, a
 * StationEvent goes to ShowAtStationAction, and errors go to FetchCurrentStationErrorHandler,
 * whose retry starts this lookup again.
 */
package app.velmetro.presentation

import usecase.UseCase
import app.model.StationEvent

internal class VelmetroStationsNavigationBuilder(private val viewModel: VelmetroViewModel) :
    Function1<UseCase.Options.Builder<StationEvent>, Unit> {

    override operator fun invoke(builder: UseCase.Options.Builder<StationEvent>) {
        with(builder) {
            onStart = viewModel.setStationLoadingAction
            onSuccess = ShowAtStationAction(viewModel)
            onError = FetchCurrentStationErrorHandler(viewModel)
        }
    }
}
