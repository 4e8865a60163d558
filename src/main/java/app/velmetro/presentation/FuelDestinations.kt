/*
 * Names the fuel flow's routes and deep links, and the composables for its destinations.
 * FuelScreens holds each route string, and FuelDestinations gives the same objects shorter names.
 * The two deep-link builders match the fixed fuel link and a velmetro link under a given scheme.
 * Each route composable takes the current back stack entry and a VelmetroViewModel from
 * sharedViewModel, then hands both, with the padding's current value, to a screen or sheet.
 */
package app.velmetro.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import app.fuel.setup.ShowSheet
import app.talvebex.FuelBottomSheet
import app.talvebex.TalveBexScreen
import melnelor.ui.FuelBlockedScreen
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel

/** The fuel flow's screens and sheets, each with its route and navigation arguments. */
sealed class FuelScreens(val route: String) {
    /**
     * Open so a destination could declare arguments, but no object here overrides it, so every
     * fuel route takes none.
     */
    open val arguments: List<NamedNavArgument> = emptyList()

    /**
     * Every route sits under the velmetro/ prefix, including the sheets.
     */
    object EntryPoint : FuelScreens("velmetro/entry")
    object ReEntryPoint : FuelScreens("velmetro/re-entry")
    object Onboarding : FuelScreens("velmetro/onboarding")
    object LocationPermission : FuelScreens("velmetro/location")
    object StationSearch : FuelScreens("velmetro/stations")
    object VelmetroOptionsScreen : FuelScreens("velmetro/options")
    object VelmetroInProgressScreen : FuelScreens("velmetro/in-progress")
    object VelmetroFinishedScreen : FuelScreens("velmetro/finished")
    object ChangePaymentBottomSheet : FuelScreens("velmetro/change-payment")
    object FleetCardPaymentBottomSheet : FuelScreens("velmetro/fleet-card-payment")
    object ChangePumpBottomSheet : FuelScreens("velmetro/change-pump")
    object LogInBottomSheet : FuelScreens("velmetro/log-in")
    object ReceiptBottomSheet : FuelScreens("velmetro/receipt")
}

/** The graph's short names for [FuelScreens]. */
object FuelDestinations {
    /**
     * Each alias is the very same object as its FuelScreens member, so a route compares equal
     * whichever name is used.
     */
    val EntryPoint = FuelScreens.EntryPoint
    val ReEntryPoint = FuelScreens.ReEntryPoint
    val Onboarding = FuelScreens.Onboarding
    val LocationPermission = FuelScreens.LocationPermission
    val StationSearch = FuelScreens.StationSearch
    /**
     * The screen aliases drop the Screen suffix and the sheet aliases drop BottomSheet.
     */
    val VelmetroOptions = FuelScreens.VelmetroOptionsScreen
    val VelmetroInProgress = FuelScreens.VelmetroInProgressScreen
    val VelmetroFinished = FuelScreens.VelmetroFinishedScreen
    val ChangePayment = FuelScreens.ChangePaymentBottomSheet
    val FleetCardPayment = FuelScreens.FleetCardPaymentBottomSheet
    val ChangePump = FuelScreens.ChangePumpBottomSheet
    val LogIn = FuelScreens.LogInBottomSheet
    val Receipt = FuelScreens.ReceiptBottomSheet
}

/** Opens the fuel flow from the web link. */
val FuelDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "exampleapp://fuel"
}

/** Opens the fuel flow from a link in the app's own scheme. */
fun SchemeDeepLink(scheme: String): NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "$scheme://velmetro"
}

/** Inside a destination the view model store owner is its back stack entry. */
@Composable
private fun currentEntry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

/** The fuel flow's screens and sheets share one view model, kept by the fuel graph's store owner. */
@Composable
private fun sharedViewModel(): VelmetroViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(currentEntry()))

/**
 * FuelPumpsRoute and FuelStationRoute make the identical call, so both routes show the same entry
 * point screen.
 */
@Composable
fun FuelPumpsRoute(paddingValues: State<PaddingValues>) {
    // currentEntry casts the local store owner to NavBackStackEntry, so this must run inside a
    // navigation destination or the cast throws ClassCastException. Reading paddingValues.value
    // here makes the route recompose whenever that State changes.
    VelmetroEntryPointScreen(Modifier.fillMaxSize(), paddingValues.value, currentEntry(), sharedViewModel())
}

@Composable
fun FuelStationRoute(paddingValues: State<PaddingValues>) {
    VelmetroEntryPointScreen(Modifier.fillMaxSize(), paddingValues.value, currentEntry(), sharedViewModel())
}

@Composable
fun StationScreenRoute(paddingValues: State<PaddingValues>) {
    TalveBexScreen(Modifier.fillMaxSize(), paddingValues.value, currentEntry(), sharedViewModel())
}

/**
 * Sheet routes pass a bare Modifier, whereas the screen routes pass fillMaxSize.
 */
@Composable
fun FuelBottomSheetContent(paddingValues: State<PaddingValues>) {
    ShowSheet(Modifier, paddingValues.value, currentEntry(), sharedViewModel())
}

@Composable
fun BottomSheetRoute(paddingValues: State<PaddingValues>) {
    FuelBlockedScreen(Modifier, paddingValues.value, currentEntry(), sharedViewModel())
}

@Composable
fun BottomSheetSurfaceRoute(paddingValues: State<PaddingValues>) {
    // Like every route here, this one passes the same currentEntry() that sharedViewModel uses to
    // pick its store owner.
    FuelBottomSheet(Modifier, paddingValues.value, currentEntry(), sharedViewModel())
}
