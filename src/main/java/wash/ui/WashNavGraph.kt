package wash.ui

import app.home.wash.ActiveWashesHomeScreenFeature
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import app.ixnevia.showMigrateScreen
import app.location.LocationRationaleRoute
import app.paymentsheet.WashPurchaseScreen
import app.product.WashOfferDetailScreen
import app.product.WashOffersRoute
import app.ui.content.withRoundedBackground
import app.wash.ui.WashDetailsScreen
import app.wash.ui.WashScreen
import app.wash.ui.WashSummaryScreen
import my.CancellationFeedbackScreen
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel

/**
 * Composables of the car wash navigation graph.
 */
internal object WashNavGraph {
    /**
     * These lambdas are created once, when the object is initialised, so the graph setup gets the
     * same instances on every recomposition. The app's nav graph registers the wash routes with
     * them.
     */
    val startRouteComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashStartRoute(it) }

    val detailsRouteComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashResultRoute(it) }

    val firstSheetComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashSummaryRoute(it) }

    val secondSheetComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashViewModelRoute(it) }

    val resultRouteComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashCopyDetailsRoute(it) }

    val summaryRouteComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashCopyProductRoute(it) }

    val viewModelRouteComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashPaymentRoute(it) }

    val copyDetailsComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashReceiptRoute(it) }

    val copyProductComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashHelpRoute(it) }

    val paymentRouteComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { WashDetailsRoute(it) }

    /**
     * Composable for a bottom sheet of car wash navigation graph.
     */
    val fleetCardSheetComposable: @Composable (ColumnScope.(NavBackStackEntry) -> Unit) =
        { with(WashFirstSheetRoute) { invoke(it) } }

    /**
     * Composable for a bottom sheet of car wash navigation graph.
     */
    val feedbackSheetComposable: @Composable (ColumnScope.(NavBackStackEntry) -> Unit) =
        { with(WashSecondSheetRoute) { invoke(it) } }

    /**
     * Each route object only picks the screen and modifier; the back stack entry is passed through
     * unchanged.
     */
    private object WashStartRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            WashOfferDetailScreen(
                modifier = Modifier.fillMaxSize(),
                navBackStackEntry = navBackStackEntry,
            )
        }
    }

    private object WashDetailsRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            showMigrateScreen(
                navBackStackEntry = navBackStackEntry,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }

    /**
     * First bottom sheet of car wash navigation graph.
     */
    private object WashFirstSheetRoute {
        @Composable
        operator fun ColumnScope.invoke(navBackStackEntry: NavBackStackEntry) {
            // The sheet is 48 dp shorter than the screen. For example, an 800 dp tall screen gives
            // a 752 dp sheet.
            FleetCardPaymentBottomSheet(
                modifier = Modifier
                    .fillMaxWidth()
                    .withRoundedBackground()
                    .height(LocalConfiguration.current.screenHeightDp.dp - 48.dp),
                navBackStackEntry = navBackStackEntry,
            )
        }
    }

    /**
     * Second bottom sheet of car wash navigation graph.
     */
    private object WashSecondSheetRoute {
        @Composable
        operator fun ColumnScope.invoke(navBackStackEntry: NavBackStackEntry) {
            // Same sizing as the first sheet: the screen height minus 48 dp.
            CancellationFeedbackScreen(
                modifier = Modifier
                    .fillMaxWidth()
                    .withRoundedBackground()
                    .height(LocalConfiguration.current.screenHeightDp.dp - 48.dp),
                navBackStackEntry = navBackStackEntry,
            )
        }
    }

    private object WashResultRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            WashPurchaseScreen(
                modifier = Modifier.fillMaxSize(),
                navBackStackEntry = navBackStackEntry,
            )
        }
    }

    private object WashSummaryRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            WashSummaryScreen(
                modifier = Modifier.fillMaxSize(),
                navBackStackEntry = navBackStackEntry,
            )
        }
    }

    private object WashViewModelRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            // Obtained through a store owner remembered for this back stack entry, so
            // recompositions get the same view model instance.
            val viewModel = koinViewModel<WashViewModel>(
                viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry),
            )
            // While the details show, a cancel or a card change sent to the wash store shows here.
            LaunchedEffect(viewModel) { ObservePurchasedWashProducts(viewModel)() }

            WashDetailsScreen(
                vm = viewModel,
                modifier = Modifier.fillMaxSize(),
                popUpTo = false,
            )
        }
    }

    private object WashCopyDetailsRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            val viewModel = koinViewModel<WashViewModel>(
                viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry),
            )
            // Both view models come from the same entry's store owner, so the copy below works on
            // instances tied to this entry.
            val cartViewModel = koinViewModel<TransferWashProductViewModel>(
                viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry),
            )

            // The constant key runs the copy once when the route enters composition, not on every
            // recomposition. It runs again only after the route leaves and re-enters composition.
            LaunchedEffect(key1 = "copyProductDetails") {
                CopyTransferProductDetailsCoroutine(cartViewModel, viewModel).invoke(this)
            }

            // The screen is shown at once. The copy runs in the effect, so the details can show up
            // only after the first frame.
            WashDetailsScreen(
                vm = viewModel,
                modifier = Modifier.fillMaxSize(),
                popUpTo = false,
            )
        }
    }

    private object WashCopyProductRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            val viewModel = koinViewModel<WashViewModel>(
                viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry),
            )
            // Resolved through Koin directly rather than through the back stack entry's store
            // owner.
            val activeWashesFeature = koinInject<ActiveWashesHomeScreenFeature>()

            // This key matches the one in the other copy route, but effects in separate
            // composables do not share keys, so both still run.
            LaunchedEffect(key1 = "copyProductDetails") {
                CopyActiveWashDetailsCoroutine(activeWashesFeature, viewModel).invoke(this)
            }

            // This is the only detail route that passes isUpdate = true. The other two pass false.
            WashDetailsScreen(
                vm = viewModel,
                modifier = Modifier.fillMaxSize(),
                popUpTo = true,
            )
        }
    }

    private object WashPaymentRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            LocationRationaleRoute(
                modifier = Modifier.fillMaxSize(),
                navBackStackEntry = navBackStackEntry,
            )
        }
    }

    private object WashReceiptRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            WashOffersRoute(
                modifier = Modifier.fillMaxSize(),
                navBackStackEntry = navBackStackEntry,
            )
        }
    }

    private object WashHelpRoute {
        @Composable
        operator fun invoke(navBackStackEntry: NavBackStackEntry) {
            WashScreen(
                modifier = Modifier.fillMaxSize(),
                navBackStackEntry = navBackStackEntry,
            )
        }
    }
}
