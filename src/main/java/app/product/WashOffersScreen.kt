/*
 * Shows the wash offers screen. The route sends system back presses to the view model, draws a
 * theme-colored surface and hands the view model to ProductsScreenContent. WashOffersContent takes
 * no view model; it gets the product state, a flag and callbacks, gives the state and title to
 * ScreenWithTitle, and lays out the products list between two spacers.
 */
package app.product

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.ui.content.ScreenWithTitle
import app.ui.content.addLargeSpacer
import app.ui.content.addSpacer
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import ui.wash.WashProduct
import ui.wash.AvailableWashProducts
import uistate.UiState
import message.ErrorMessage
import wash.ui.WashViewModel

/**
 * Wash Products screen
 */
@Composable
fun WashOffersRoute(
    modifier: Modifier = Modifier,
    navBackStackEntry: NavBackStackEntry,
    viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    // The back press goes to the view model's onBackClick rather than straight to default back
    // handling.
    BackHandler { viewModel.onBackClick() }
    Surface(
        modifier = modifier,
        color = AppColorsLocal.current.background,
        contentColor = AppColorsLocal.current.onBackground,
        content = { ProductsScreenContent(viewModel) }
    )
}

/**
 * Takes all state and events as parameters, so a caller decides what showMigrationCard is and what
 * each click does.
 */
@Composable
fun WashOffersContent(
    washProducts: UiState<AvailableWashProducts>,
    onBackClick: () -> Unit,
    onProductClick: (WashProduct) -> Unit,
    onHelpClick: () -> Unit,
    onTransferClick: () -> Unit,
    onDismissMigrationCard: () -> Unit,
    showMigrationCard: Boolean,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues()
) {
    // The whole UiState is passed here, and the trailing lambda receives the products value that
    // ScreenWithTitle gives it; modifier goes to this outer screen, while paddingValues pads only
    // the inner column.
    ScreenWithTitle(
        state = washProducts,
        onBackClick = onBackClick,
        title = ErrorMessage.ResourceText(R.string.wash_offers_title),
        modifier = modifier
    ) { products ->

        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The spacers sit above and below the list inside the padded column.
            addSpacer()

            // onDismissMigrationCard is passed under the name onTransferDismiss, so the list
            // receives both the migration card's dismiss action and its transfer action.
            WashProductsList(
                productList = products,
                showMigrationCard = showMigrationCard,
                modifier = Modifier.fillMaxSize(),
                listOnItemClick = onProductClick,
                onHelpClick = onHelpClick,
                onTransferClick = onTransferClick,
                onTransferDismiss = onDismissMigrationCard
            )

            addLargeSpacer()
        }

    }
}
