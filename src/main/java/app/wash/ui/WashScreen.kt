/*
 * Renders the wash screen: purchased product cards, a buy button, help and transfer buttons, and
 * an optional migration card. WashScreen reads state from WashViewModel and turns each user action
 * into view-model calls plus navigator calls launched in viewModelScope. WashContent holds no view
 * model, so it gets the product UiState and callbacks as parameters. The title-bar back click and
 * system back both call onBackClick2 with ActivePurchasesDestination and false.
 */
package app.wash.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import app.ui.compose.Text
import app.ui.content.OmniPrimaryButton as Button
import app.ui.content.ScreenWithTitle
import app.ui.theme.AppTypography
import app.ixnevia.IxneViaPrompt
import androidx.compose.material.Text as ButtonText
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import ui.wash.Product
import logging.AppLogger
import wash.ui.HowToButton
import wash.ui.MigrateTransferButton
import wash.ui.WashDestination
import wash.ui.WashViewModel
import uistate.UiState
import message.ErrorMessage
import dk.q8.mobileapp.R
import androidx.compose.ui.Alignment

/**
 * Draws the header text and then one card per product, so an empty list shows only the header.
 */
@Composable
fun showProductList(products: List<Product>, onProductClick: (Product) -> Unit){

    Text(
        text = stringResource(R.string.wash_active_list_header),
        style = AppTypography.localTypography.current.h4
    )

    // The index picks the card type. For example, three products give one ProductCard followed by
    // two ProductCardWithHeader.
    products.forEachIndexed { index, product ->
            if (index == 0) {
                ProductCard(
                    product = product,
                    onClick = { onProductClick(product) }
                )
            } else {
                ProductCardWithHeader(
                    product = product,
                    onClick = { onProductClick(product) }
                )
            }


    }
}

/**
 * The default view model is the wash graph's (the store owner of navBackStackEntry's parent), so it
 * lasts as long as the graph rather than the whole activity, shared by the wash screens.
 */
@Composable
fun WashScreen(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry))
) {

    // Makes system back behave the same as the title bar's back click.
    BackHandler {
      viewModel.onBackClick2(WashDestination.ActivePurchasesDestination,false)
    }

    val products = viewModel.getPurchasedProducts()
    val showMigrationCard = viewModel.showMigrationCard.value

    // onNewPurchaseClick reads the permission with a safe cast, so any state that is not
    // UiState.Loaded, or a null value, counts as not granted and sends the user back instead of to
    // offers.
    WashContent(

        products = products,
        onBackClick = {viewModel.onBackClick2(WashDestination.ActivePurchasesDestination,false)},
        onNewPurchaseClick = {

            val currentPermission = (viewModel.purchaseState.value as? UiState.Loaded)?.value
            val userHasAllowedLocationServices = (currentPermission?.granted  == true)

            val navController = viewModel.navigator
            if(userHasAllowedLocationServices == false) {
                AppLogger.log("Clicked buy button - location permission not granted.")
                navController.navigateBack(viewModel.viewModelScope)
            }
            else{
                AppLogger.log("Clicked buy button - location permission granted. Will fetch offers.")
                // Same order as BuyACarWashReference: the view model is told first, then
                // WashOffersDestination is pushed.
                viewModel.navigateToOffers()
                navController.navigateToDestination(viewModel.viewModelScope,WashDestination.WashOffersDestination)
            }

        },


        onHelpClick = {
            viewModel.navigator.navigateToDestination(viewModel.viewModelScope, WashDestination.HowItWorksDestination) },
        onTransferClick = {
            val destination =  if(viewModel.currentUserState.value == null){
                // With no current user value, the user must log in before any transfer.
                WashDestination.MigrationLogInDestination
            }else{
                WashDestination.TransferWashProductsDestination
            }
            viewModel.navigator.navigateToDestination(viewModel.viewModelScope, destination) },
        onProductClick = {
            viewModel.productDetailState.value = UiState.Loaded(it)
            viewModel.openProductDetail(it)
            viewModel.navigator.navigateToDestination(viewModel.viewModelScope, WashDestination.PurchasedProductDetailsDestination) },
        modifier = modifier,
        showMigrationCard = showMigrationCard,
        onDismissMigrationCard = { viewModel.dismissMigrationCard() }
    )
}

/**
 * Takes all state as parameters and sends every action out through the callbacks, so the caller
 * decides navigation. scrollState defaults to a remembered one and can be passed in to control the
 * scroll position.
 */
@Composable
fun WashContent(
    products: UiState<List<Product>>,
    onBackClick: () -> Unit,
    onNewPurchaseClick: () -> Unit,
    onHelpClick: () -> Unit,
    onTransferClick: () -> Unit,
    onProductClick: (Product) -> Unit,
    showMigrationCard: Boolean,
    onDismissMigrationCard: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState()
) {

    // ScreenWithTitle gets the whole UiState and calls mainContent with the list. The lambda's
    // products parameter shadows the UiState parameter of the same name.
    ScreenWithTitle(
        state = products,
        onBackClick = { onBackClick() },
        title = ErrorMessage.ResourceText(R.string.wash_title),
        modifier = modifier,
        mainContent = { products ->

            val contentModifier = Modifier
                .verticalScroll(scrollState)

            Column(
                modifier = contentModifier,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {

                // The prompt is composed only while showMigrationCard is true, and its transfer
                // action is the same onTransferClick used by the bottom button.
                if (showMigrationCard) {
                    IxneViaPrompt.showMigratePrompt(onTransferClick,onDismissMigrationCard,Modifier.fillMaxWidth().padding(bottom = 24.dp))
                }

                showProductList(products) { onProductClick(it) }


                // The Column's 16dp spacing applies on both sides of this spacer, so the list and
                // the buy button end up 16 + 48 + 16 = 80dp apart.
                Spacer(modifier = Modifier.height(48.dp))

                Button(
                    modifier = Modifier.fillMaxWidth().height(56.dp),
                    onClick = { onNewPurchaseClick() },
                    content = { ButtonText(stringResource(R.string.wash_button_buy)) }
                )

                // The top padding adds to the 16dp spacing. The align call centers this button
                // horizontally inside the Column.
                HowToButton(
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .align(Alignment.CenterHorizontally),
                    onClick = { onHelpClick() }
                )

                // Composed regardless of showMigrationCard, so transfer stays reachable after the
                // card is dismissed.
                MigrateTransferButton(onClick = onTransferClick)

            }

        }
    )
}
