/*
 * Sends the confirm step to the change-payment sheet by handing that route and the view model's
 * scope to the navigator's invokeIn helper.
 */
package app.fuel.checkout

import usecase.invokeIn
import androidx.lifecycle.viewModelScope
import app.velmetro.presentation.FuelSetupRoute
import app.velmetro.presentation.VelmetroViewModel

class OpenChangePaymentMethodSheetAction(
    private val viewModel: VelmetroViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel
            .navigator
            .invokeIn(viewModel.viewModelScope, FuelSetupRoute.ChangePaymentRoute)
    }
}
