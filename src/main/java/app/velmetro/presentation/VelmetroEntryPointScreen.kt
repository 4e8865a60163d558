/*
 * Builds the velmetro screen. The entry composable gets its view model from Koin, scoped by
 * default to the navigation back-stack entry, so it lives as long as that destination. It starts
 * current-user observation and hands the entry-point state and the back action to the scaffold.
 * The scaffold draws the top bar, with the state-driven content centred below it. The debug panel
 * is passed in as that content and lists labelled view-model values.
 */
package app.velmetro.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import uistate.UiState
import app.ui.content.UiStateContent
import app.ui.theme.LocalAppTypography
import dk.q8.mobileapp.BuildConfig
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * Debug panel rendering the entry-point state for development. Only shown in non-release builds.
 */
@Composable
fun DebugPanel(
    vm: VelmetroViewModel,
) {
    // The case-insensitive match means "Release" or "RELEASE" also hides the panel, while any
    // other build type shows it.
    if (BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)) return

    val uiState = vm.entryPointState.value
    val currentStep = vm.currentStep
    val busy = vm.busy.value
    val sessionRestoreState = vm.sessionRestoreState.value
    val station = vm.pumpTransaction
    val selectedStation = vm.selectedCustomer
    val pumps = vm.pumpsState.value
    val selectedPump = vm.selectedPump
    val currentUser = vm.currentUser
    val availablePaymentMethods = vm.cardsState.value
    val selectedPaymentMethod = vm.selectedPaymentMethod
    val preAuthState = vm.refuelState.value
    val cachedVelmetroSession = vm.cachedVelmetroSession
    val velmetroCancelledState = vm.confirmationState.value

    // Labels are display names and do not always match the property read; for example, "station"
    // shows pumpTransaction and "preFuelState" shows refuelState.
    val entries = listOf(
        "entryPointState" to uiState,
        "currentStep" to currentStep,
        "busy" to busy,
        "sessionRestoration" to sessionRestoreState,
        "station" to station,
        "selectedStation" to selectedStation,
        "pumps" to pumps,
        "selectedPump" to selectedPump,
        "currentUser" to currentUser?.accountId,
        "availablePaymentMethods" to availablePaymentMethods,
        "selectedPaymentMethod" to selectedPaymentMethod,
        "preFuelState" to preAuthState,
        "velmetroSession" to cachedVelmetroSession,
        "velmetroCancellation" to velmetroCancelledState
    )

    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        entries.forEach { (label, value) ->
            Text(label, style = LocalAppTypography.current.labelStyle)
            // The string template calls toString, so null values print as "null" rather than being
            // skipped.
            Text("$value", style = LocalAppTypography.current.body)
            // A divider follows every entry, including the last one.
            Divider(modifier = Modifier.padding(vertical = 8.dp))
        }
    }
}

/**
 * Entry point for the velmetro flow. Hoists the [VelmetroViewModel] and delegates
 * rendering to [VelmetroScaffold].
 */
@Composable
fun VelmetroEntryPointScreen(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = navBackStackEntry)
) {
    // The constant key starts this effect once, when the screen enters composition, and cancels it
    // when the screen leaves. Observation therefore runs in a coroutine scope bound to this
    // screen.
    LaunchedEffect("currentUser") {
        viewModel.observeCurrentUser(this)
    }

    val entryPointState = viewModel.entryPointState.value
    // The debug panel is the only content supplied, so in release builds the state area shows
    // whatever UiStateContent draws on its own.
    VelmetroScaffold(
        state = entryPointState,
        modifier = modifier,
        contentPadding = contentPadding,
        onBackClick = viewModel::goBack,
        content = {
            DebugPanel(viewModel)
        }
    )
}

/**
 * Scaffold for the velmetro screen. Renders the top bar and state-dependent content.
 */
@Composable
fun VelmetroScaffold(
    state: UiState<Any?>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onBackClick: () -> Unit,
    content: @Composable () -> Unit = {}
) {
    Surface(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
        ) {
            FuelTopBar(
                title = stringResource(R.string.fuel_title),
                onBackClick = onBackClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            // This weight spacer and the one after the content take equal shares of the leftover
            // height, which centres the state content vertically below the top bar.
            Spacer(modifier = Modifier.weight(1f))
            // UiStateContent chooses what to draw for the given state; the content lambda is
            // passed as its trailing block.
            UiStateContent(
                state = state,
                modifier = Modifier.fillMaxWidth()
            ) {
                content()
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
