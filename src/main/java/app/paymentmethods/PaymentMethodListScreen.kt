/*
 * Builds the payment-method list screen: PaymentMethodListScreen reads cards, biometry entries and
 * handlers from PaymentMethodsViewModel, requests a refresh through EntryPointEffect and on each
 * signal, and feeds PaymentMethodList, which pairs each loaded method with its biometry entry by
 * id inside a titled screen. An error dialog is drawn from the view model's action and error
 * states.
 */
package app.paymentmethods

import payment.PaymentMethod
import payments.model.BiometryEntry
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import app.events.CardEvent
import app.effects.showSingleTrack as SingleTrackEffect
import app.flow.SignalFlow
import app.biometric2.rememberBiometricAuthenticator
import app.navigation3.EntryPointEffect
import app.ui.content.ChoiceDialog as ErrorDialogHandler
import app.ui.content.ScreenWithTitle as ScreenWithHeader
import app.ui.content.addSpacer
import message.ErrorMessage
import uistate.UiState
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel

/**
 * SignalFlow defaults to Koin injection and the view model to paymentMethodsViewModel(); callers
 * may pass their own.
 */
@Composable
fun PaymentMethodListScreen(
    entrySource: CardEvent.EntrySource,
    modifier: Modifier = Modifier,
    signalFlow: SignalFlow = koinInject(),
    viewModel: PaymentMethodsViewModel = paymentMethodsViewModel()
) {
    val biometricAuthenticator = rememberBiometricAuthenticator()
    // LaunchedEffect keyed on signalFlow restarts its collection only when a different SignalFlow
    // instance is passed.
    EntryPointEffect { viewModel.refresh() }
    // Reload the payment methods whenever a refresh signal arrives
    LaunchedEffect(signalFlow) { signalFlow.collectLatest { viewModel.refresh() } }

    // Both are delegated State reads, so a change in either recomposes this screen; a null card
    // state becomes IdleState below.
    val state by viewModel.getCardsState()
    val methods by viewModel.getPaymentMethodsState()
    val biometryEnabled = biometricAuthenticator.isBiometryAvailable()
    val onDisableBiometry = viewModel::onDisableBiometry
    val onDeleteClick = viewModel::onDeletePaymentMethodClick
    val onRenameClick = viewModel::onRenamePaymentMethodClick
    val onOrderCardClick = viewModel::onOrderCardClick
    val onBackClick = viewModel::navigateBack
    // Captures entrySource so onAddPaymentMethodClick receives the entry point this screen was
    // opened with.
    val onAddCardClick = {
        viewModel.onAddPaymentMethodClick(entrySource)
    }
    // Arguments are positional and must follow PaymentMethodList's parameter order; the
    // getPaymentMethodsState value fills biometryData.
    PaymentMethodList(
        state ?: UiState.IdleState(),
        methods,
        biometryEnabled,
        onDeleteClick,
        onRenameClick,
        onDisableBiometry,
        onAddCardClick,
        onOrderCardClick,
        onBackClick,
        modifier
    )
    // A null errorState falls back to Empty(null); dismissing runs EmptyAction, whose invoke does
    // nothing.
    ErrorDialogHandler(
        viewModel.actionState.value,
        viewModel.errorState.value ?: UiState.Empty(null),
        onDismissRequest = EmptyAction
    )
}

@Composable
fun PaymentMethodList(
    state: UiState<List<PaymentMethod>>,
    biometryData: List<BiometryEntry>,
    biometryEnabled: Boolean,
    onDeleteClick: (PaymentMethod) -> Unit,
    onRenameClick: (PaymentMethod) -> Unit,
    onDisableBiometry: (PaymentMethod) -> Unit,
    onAddCardClick: () -> Unit,
    onOrderCardClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val title = ErrorMessage.ResourceText(R.string.payment_methods_title)
    ScreenWithHeader(
        state,
        onBackClick,
        title,
        containerColor = AppColorsLocal.current.background
    ) { methods ->
        SingleTrackEffect(
            CardEvent.CardCountEvent(methods)
        )
        // methodsList reads the biometry of a method at the method's place: one entry a method,
        // null where the method has none stored.
        val biometryData = methods.map { method -> biometryData.find { it.id == method.id } }
        Column(modifier = Modifier.fillMaxSize()) {
            // Argument order differs from PaymentMethodList's parameters: biometryEnabled comes
            // first, onAddCardClick precedes onDisableBiometry, modifier precedes
            // onOrderCardClick. The caller's modifier lands on the list, not the Column;
            // weight(1f) gives the list the height left after the spacer.
            methodsList(
                biometryEnabled,
                methods,
                biometryData,
                onDeleteClick,
                onRenameClick,
                onAddCardClick,
                onDisableBiometry,
                modifier.fillMaxWidth().weight(1f).navigationBarsPadding(),
                onOrderCardClick,
                )

            addSpacer()
        }
    }
}
