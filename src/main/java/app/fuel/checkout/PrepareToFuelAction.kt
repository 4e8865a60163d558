/*
 * Starts fuelling from the confirm step once a pump, a station and a payment method are all
 * selected in the view model. Each missing selection is logged as a warning and ends the call with
 * no other effect. The type of the payment method then picks the path: card sources launch the
 * bank card use case, loaded fleet cards navigate to a separate route, and any other method is
 * only logged.
 */
package app.fuel.checkout

import usecase.invokeIn
import androidx.lifecycle.viewModelScope
import app.velmetro.Pump
import app.velmetro.presentation.AtStationNavigationBuilder
import app.velmetro.presentation.FuelSetupRoute
import app.velmetro.presentation.VelmetroViewModel
import app.velmetro.usecase.BankCardVelmetroUseCase.BankCardVelmetroParams
import app.model.Station
import payment.PaymentMethod
import timber.log.Timber

class PrepareToFuelAction(
    private val viewModel: VelmetroViewModel,
) : () -> Unit {
    override fun invoke() {
        // Checks run in the order pump, station, payment method, so only the first missing value
        // is logged on each call.
        val pump: Pump? = viewModel.selectedPump
        if (pump == null) {
            Timber.w("Selected pump is null! Cannot prepare to fuel!")
            return
        }

        // The station is read from selectedCustomer and later passed as the site of the bank card
        // params.
        val station: Station? = viewModel.selectedCustomer
        if (station == null) {
            Timber.w("Selected station is null! Cannot prepare to fuel!")
            return
        }

        val paymentMethod: PaymentMethod? = viewModel.selectedPaymentMethod
        if (paymentMethod == null) {
            Timber.w("Selected payment method is null! Cannot prepare to fuel!")
            return
        }

        // Card sources start velmetro here, with the pump updates and navigation channels of the
        // view model. Loaded fleet cards navigate to the fleet card payment route instead.
        when (paymentMethod) {
            is PaymentMethod.CardSource -> viewModel
                .bankCardUseCase
                .launchAsync(
                    scope = viewModel.viewModelScope,
                    arg = BankCardVelmetroParams(
                        site = station,
                        vehicle = pump,
                        paymentMethod = paymentMethod,
                        paymentGateLauncher = viewModel.navigationEvents,
                        channel = viewModel.actionChannel,
                    ),
                    config = AtStationNavigationBuilder(viewModel),
                )

            is PaymentMethod.FleetCardPaymentLoaded -> viewModel
                .navigator
                .invokeIn(viewModel.viewModelScope, FuelSetupRoute.FleetCardPaymentRoute)
            else -> Timber.w("Payment method %s cannot start fuelling!", paymentMethod)
        }
    }
}
