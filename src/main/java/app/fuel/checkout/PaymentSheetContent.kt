/*
 * Renders the body of the fuel setup sheet for one step at a time, choosing between the pump list,
 * the payment method list and the confirm layout. Each branch reads current selections and state
 * from the view model and builds small action objects that wrap that same view model, so taps call
 * back into it. The grid, list and scroll states are passed in rather than created here, so their
 * scroll positions are held by whoever owns them. The animated content scope parameter is accepted
 * with the step.
 */
package app.fuel.checkout

import app.fuel.setup.PumpSelectAction
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fuel.setup.SetupStep
import app.velmetro.ReservationFee
import app.velmetro.presentation.VelmetroViewModel

class PaymentSheetContent(
    private val viewModel: VelmetroViewModel,
    private val columnScope: ColumnScope,
    private val resources: LazyGridState,
    private val paymentMethodRow: LazyListState,
    private val dialogState: ScrollState,
    private val context: Context,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        currentStep: SetupStep
    ) {
        // Weight with fill set to false lets the content take only the height it needs, up to the
        // space left in the parent column; all three branches share this modifier.
        val modifier: Modifier = with(columnScope) { Modifier.weight(1f, fill = false) }.fillMaxWidth()

        when (currentStep) {
            // The pump step shows the pumps with the current selection, and PumpSelectAction sends
            // the chosen pump back to the view model.
            SetupStep.PUMP -> {
                val pumpsState = viewModel.pumpsState.value
                val selectedPump = viewModel.selectedPump
                val onSelect = PumpSelectAction(viewModel)

                PumpList(
                    pumpsState, selectedPump, resources,
                    onSelect, modifier,
                )
            }

            // The payment step lists the cards from cardsState; a selection goes through
            // OnPaymentMethodSelectFunction.
            SetupStep.PAYMENT -> {
                val cardsState = viewModel.cardsState.value
                val onSelect = OnPaymentMethodSelectFunction(viewModel)

                PaymentMethodList(
                    cardsState = cardsState,
                    listState = paymentMethodRow,
                    onSelect = onSelect,
                    modifier = modifier,
                )
            }

            SetupStep.CONFIRM -> {
                val pump = viewModel.selectedPump
                // The confirm layout receives the value of selectedVehicleState as its pumpState,
                // and it may be null.
                val pumpState: ReservationFee? = viewModel.selectedVehicleState.value
                val paymentMethod = viewModel.selectedPaymentMethod
                val onOpenPaymentMethodSheet =
                    OpenChangePaymentMethodSheetAction(viewModel)
                val onOpenPumpSheet = OpenChangePumpSheetAction(viewModel)
                val onPrepareToFuel = PrepareToFuelAction(viewModel)
                // The context is passed so the link action can resolve its URL string from
                // resources.
                val onSetupLink = OpenSetupConfirmLinkAction(viewModel, context)

                // Only the confirm branch scrolls with dialogState, because it adds verticalScroll
                // on top of the shared modifier; the two lists use their own lazy states.
                VelmetroOptionsLayout(
                    modifier = modifier.verticalScroll(dialogState),
                    onOpenPaymentMethodSheet = onOpenPaymentMethodSheet,
                    onOpenPumpSheet = onOpenPumpSheet,
                    onPrepareToFuel = onPrepareToFuel,
                    onSetupLink = onSetupLink,
                    selectedPump = pump,
                    pumpState = pumpState,
                    paymentMethod = paymentMethod,
                )
            }
        }
    }

}
