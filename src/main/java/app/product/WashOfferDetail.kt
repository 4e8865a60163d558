/*
 * Shows the detail page for one selected wash offer, with its name, regular and campaign price, an
 * optional campaign banner, a description and a button to go on. WashOfferDetailScreen reads the
 * selected offer from WashViewModel and builds the back and get-started actions from the two view
 * models. WashOfferDetailsContent turns the product into plain strings, and WashOfferDetailsLayout
 * draws them. The layout holds no state except its scroll position.
 */
package app.product

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import app.ui.content.addLargeSpacer as BottomSpacer
import app.ui.content.OmniOutlineButton as OutlinedButtonWithShape
import app.ui.content.addSpacer as TopSpacer
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import wash.ui.WashCheckoutViewModel
import wash.ui.WashViewModel
import ui.wash.WashProduct
import app.effects.showSingleTrack
import app.events.WashEvent

/**
 * Both view models default to Koin instances resolved against the store owner that
 * rememberViewModelStoreOwner returns for navBackStackEntry. Because of the early return, no
 * tracking call or back handler is set up while selectedOffer is null.
 */
@Composable
public fun WashOfferDetailScreen(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    viewModel: WashViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
    sharedViewModel: WashCheckoutViewModel =
        koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    // Nothing is shown until a product has been selected
    val product =
        viewModel.selectedOffer.value ?: return

    // Called on every composition that has a product, passing a BeginCheckout event built from it.
    showSingleTrack(startTrack = WashEvent.BeginCheckout(product))

    // System back goes through SelectOfferAction, while the header's back button uses
    // DismissOfferAction, so the two back paths run different actions.
    BackHandler(onBack = SelectOfferAction(viewModel))

    // The get-started action gets the shared checkout view model, the offer view model and the
    // product together.
    WashOfferDetailsContent(
        modifier = modifier,
        product = product,
        onGetStartedClick =
            OfferSelectedAction(
                uiState = sharedViewModel,
                offer = product,
                viewModel = viewModel,
            ),
        onBackClick = DismissOfferAction(viewModel),
    )
}

@Composable
fun WashOfferDetailsContent(
    modifier: Modifier = Modifier,
    product: WashProduct,
    onGetStartedClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Surface(modifier = modifier, contentColor = AppColorsLocal.current.textPrimary) {
        // Campaign price and banner become null when the product has no campaign price text, no
        // campaign or no banner, and the layout then leaves them out.
        WashOfferDetailsLayout(
            modifier = Modifier.fillMaxSize(),
            name = product.name,
            regularPrice = product.getPriceText().resolveText(),
            price = product.getCampaignPriceText()?.resolveText(),
            banner = product.campaign?.banner?.resolveText(),
            description = product.description,
            onGetStartedClick = onGetStartedClick,
            onBackClick = onBackClick,
        )
    }
}

/**
 * Takes only strings and callbacks, so it can be drawn without any view model. A caller may pass
 * its own scrollState to read or drive the scrolling.
 */
@Suppress("LongParameterList")
@Composable
fun WashOfferDetailsLayout(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    name: String,
    regularPrice: String,
    price: String?,
    banner: String?,
    description: String,
    onGetStartedClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    Column(modifier = modifier) {
        BackHeader(
            title = "",
            onBackClick = onBackClick,
        )

        // Scrollable details take the space left above the button
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState),
        ) {
            TopSpacer()
            if (banner != null) {
                CampaignBanner(banner)
            }
            Text(
                text = name,
                modifier = Modifier.padding(top = 16.dp),
                style = AppTypography.current.h2,
            )
            // The regular price is always shown. A non-null campaign price sits 8dp to its right
            // on the same row.
            Row {
                Text(
                    text = regularPrice,
                    modifier = Modifier.padding(top = 4.dp),
                    style = AppTypography.current.h4,
                )
                if (price != null) {
                    Text(
                        text = price,
                        modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                        style = AppTypography.current.h4,
                    )
                }
            }
            Text(
                text = stringResource(R.string.wash_offers_details_subtitle),
                modifier = Modifier.padding(top = 32.dp),
                style = AppTypography.current.largeParagraphBold,
            )
            // The only text here that overrides the Surface's textPrimary content color.
            Text(
                text = description,
                modifier = Modifier.padding(top = 16.dp),
                color = AppColorsLocal.current.textSecondary,
                style = AppTypography.current.mediumParagraph,
            )
        }
        // Placed outside the scrolling column, so this gap and the button stay fixed at the bottom
        // while the details scroll.
        Spacer(Modifier.height(40.dp))
        // Horizontal padding comes before fillMaxWidth, so the 56dp button fills the width less
        // 16dp on each side.
        OutlinedButtonWithShape(
            onGetStartedClick,
            Modifier.height(56.dp).padding(horizontal = 16.dp).fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.wash_offers_details_get_started))
        }
        BottomSpacer()
    }
}
