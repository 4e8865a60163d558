/*
 * Opens the change-pump sheet: the navigator's invokeIn helper gets the view model's scope and the
 * pump-change route each time this runs.
 */
package app.fuel.checkout

import usecase.invokeIn
import androidx.lifecycle.viewModelScope
import app.velmetro.presentation.FuelSetupRoute
import app.velmetro.presentation.VelmetroViewModel

class OpenChangePumpSheetAction(
    private val viewModel: VelmetroViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel
            .navigator
            .invokeIn(viewModel.viewModelScope, FuelSetupRoute.ChangePumpRoute)
    }
}
