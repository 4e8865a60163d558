/*
 * Builds the fuel setup flow at a station. VelmetroOptionsScreen reads the current SetupStep from
 * VelmetroViewModel, chooses a header and a progress fraction from it, and passes the step to the
 * content that PaymentSheetContent builds, inside an animated switch. PumpList and
 * PaymentMethodList wrap the pump grid and the method list in UiStateContent, so states other than
 * loaded are drawn by that shared wrapper. VelmetroOptionsLayout is the confirm step. By default
 * the view model is resolved by Koin against a store owner remembered for the navigation
 * back-stack entry.
 */
package app.fuel.checkout

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.viewModelScope
import app.cardregistration.CardTransactionLauncher
import app.fuel.setup.PumpGrid
import app.fuel.setup.SelectableLabelItem
import app.fuel.setup.SetupStep
import app.fuel.setup.StationStep
import app.paymentmethods.MethodList
import app.ui.content.OmniPrimaryButton
import app.ui.content.UiStateContent
import app.ui.theme.LocalTypography
import app.velmetro.Pump
import app.velmetro.ReservationFee
import app.velmetro.presentation.HandlePaymentGateResultCoroutine
import app.velmetro.presentation.VelmetroViewModel
import kotlinx.coroutines.launch
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import payment.PaymentMethod
import uistate.UiState

/** The fuel setup at a station: pick a pump, then a payment method, then confirm. */
@Composable
fun VelmetroOptionsScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    val context = LocalContext.current
    // The grid, list and scroll states are remembered here, outside AnimatedContent, so each
    // step's scroll position survives moving away from that step and back.
    val gridState = rememberLazyGridState()
    val listState = rememberLazyListState()
    val scrollState = rememberScrollState()
    // A bank card start asks for the card process here; its answer goes back to the waiting start.
    CardTransactionLauncher(viewModel.navigationEventsFlow) { transaction, status ->
        viewModel.viewModelScope.launch(block = HandlePaymentGateResultCoroutine(viewModel, transaction, status))
    }
    val step = viewModel.currentStep
    // The when covers every SetupStep, so adding a step will not compile until it gets a header
    // here.
    val header = when (step) {
        SetupStep.PUMP -> stringResource(R.string.fuel_setup_pumps_title)
        SetupStep.PAYMENT -> stringResource(R.string.payment_methods_select_title)
        SetupStep.CONFIRM -> stringResource(R.string.fuel_title)
    }
    Surface(modifier = modifier) {
        // An absent customer shows an empty station name. Progress is (ordinal + 1) / 3: PUMP
        // gives about 0.33, PAYMENT about 0.67 and CONFIRM 1.0.
        StationStep(
            station = viewModel.selectedCustomer?.name ?: "",
            stepHeader = header,
            progress = (step.ordinal + 1) / SetupStep.entries.size.toFloat(),
            onBackClick = viewModel::goBack,
            modifier = Modifier.padding(paddingValues).padding(horizontal = 16.dp),
        ) {
            val content = PaymentSheetContent(viewModel, this, gridState, listState, scrollState, context)
            // The animation is keyed on the step. The content lambda receives the AnimatedContent
            // scope and the target step it should draw.
            AnimatedContent(targetState = step) { content(this, it) }
        }
    }
}

@Composable
internal fun PumpList(
    pumpsState: UiState<List<Pump>>,
    selectedPump: Pump?,
    gridState: LazyGridState,
    onSelect: (Pump) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The loaded pump list is handed to PumpGrid. The same modifier is applied to both the wrapper
    // and the grid.
    UiStateContent(state = pumpsState, modifier = modifier) { pumps ->
        PumpGrid(selectedPump = selectedPump, pumps = pumps, onPumpSelect = onSelect, modifier = modifier, state = gridState)
    }
}

@Composable
internal fun PaymentMethodList(
    cardsState: UiState<List<PaymentMethod>>,
    listState: LazyListState,
    onSelect: (PaymentMethod) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The loaded methods go to MethodList, and a tap on a method is reported through onSelect.
    UiStateContent(state = cardsState, modifier = modifier) { methods ->
        MethodList(methods, modifier, listState = listState, onClick = onSelect)
    }
}

/** The confirm step: the chosen pump and payment method (each opens its sheet to change it), the reservation fee and the start button. */
@Composable
internal fun VelmetroOptionsLayout(
    modifier: Modifier,
    onOpenPaymentMethodSheet: () -> Unit,
    onOpenPumpSheet: () -> Unit,
    onPrepareToFuel: () -> Unit,
    onSetupLink: () -> Unit,
    selectedPump: Pump?,
    pumpState: ReservationFee?,
    paymentMethod: PaymentMethod?,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Until a pump or method is chosen, the label is an empty string, but the item can still
        // be tapped to open its sheet.
        SelectableLabelItem(selectedPump?.label ?: "", onOpenPumpSheet, Modifier.fillMaxWidth())
        SelectableLabelItem(paymentMethod?.displayName() ?: "", onOpenPaymentMethodSheet, Modifier.fillMaxWidth())
        // The fee row appears only when a fee is known. An amount of 5.0 with currency "DKK"
        // prints "5.00 DKK"; the decimal separator follows the default locale.
        pumpState?.let { Text("%.2f %s".format(it.amount, it.currency), style = LocalTypography.current.body) }
        OmniPrimaryButton(onClick = onPrepareToFuel, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.fuel_onboarding_button_start))
        }
    }
}
