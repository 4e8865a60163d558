/*
 * Shows the confirmation screen after a wash purchase. WashSummaryScreen gets both view models
 * from the navigation back stack entry. It reads the product name, the paid price, the
 * second-month price and the currency, then passes them as plain values and callbacks into the
 * stateless WashSummaryContent. The close button and system back both call closeSuccessScreen on
 * WashViewModel. The receipt link and the how-it-works button go through the checkout view model.
 * WashSummaryContent lays out everything in one vertically scrolling column, with the purchase
 * image at the top and the close and receipt actions at the bottom.
 */
package app.wash.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.layout.ContentScale
import app.ui.content.ClickableText
import app.ui.content.OmniOutlineButton as OutlinedButton
import app.ui.content.addLargeSpacer
import dk.q8.mobileapp.R
import app.format.formatCurrencyDefault
import org.koin.androidx.compose.koinViewModel
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalTypography
import app.ui.theme.AppTypographyLocal
import wash.ui.MigrateTransferButton
import wash.ui.WashCheckoutViewModel
import wash.ui.HowToButton
import wash.ui.valueOrNull
import wash.ui.closeSuccessScreen
import wash.ui.onHowItWorksClick
import wash.ui.WashViewModel

@Composable
fun WashSummaryContent(
    productName: String,
    price: Double,
    campaignPrice: Double,
    currency: String,
    onClose: () -> Unit,
    onViewReceiptClick: () -> Unit,
    onHowItWorksClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembering the scroll state keeps the scroll position across recompositions, and the column
    // scrolls so the list and buttons stay reachable on short screens.
    val scrollState = rememberScrollState()
    Surface(modifier = modifier) {
        Column(
            modifier = Modifier.statusBarsPadding().verticalScroll(scrollState)
        ) {
            // The image has a null content description, so accessibility services treat it as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.wash_purchased_branded),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(top = 48.dp, bottom = 16.dp),
                contentScale = ContentScale.Crop,
            )
            WashSummaryHeader(
                productName = productName,
            )
            // This line shows the price actually paid, formatted with the given currency, directly
            // below the product name.
            Text(
                text = formatCurrencyDefault(price, currency),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally),
                style = AppTypographyLocal.current.headline,
            )

            // The second-month price is only shown when it differs from the price paid now
            if (campaignPrice != price) {
                // The formatted campaign price goes into the string resource as its format
                // argument. The check above compares the doubles exactly, so for example price 0.0
                // and campaignPrice 49.0 show this line, while 49.0 and 49.0 hide it.
                Text(
                    text = stringResource(
                        id = R.string.wash_summary_label_second_month,
                        formatCurrencyDefault(campaignPrice, currency),
                    ),
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .align(Alignment.CenterHorizontally),
                    style = AppTypographyLocal.current.body,
                )
            }

            Divider(
                modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
                color = AppColorsLocal.current.divider,
            )
            Text(
                text = stringResource(
                    id = R.string.wash_summary_list_header
                ),
                color = AppColorsLocal.current.textSecondary,
                style = AppTypographyLocal.current.subtitle,
            )
            // The benefit rows come from the wash_summary_list string array resource and are
            // placed under the list header.
            ChoiceItems(
                choicesId = R.array.wash_summary_list,
                Modifier.padding(top = 24.dp),
                8.dp,
                true,
            )
            HowToButton(
                Modifier.padding(top = 24.dp, bottom = 40.dp),
                8f,
                onClick = onHowItWorksClick,
            )
            Spacer(modifier = Modifier.weight(1f))
            // OutlinedButton is an import alias of OmniOutlineButton, and it runs the same close
            // callback that the screen also registers for system back.
            OutlinedButton(
                onClick = onClose,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            ) {
                Text(text = stringResource(id = R.string.wash_summary_button_close))
            }
            // The receipt link is always enabled on this screen.
            ReceiptButton(
                enabled = true,
                onClick = onViewReceiptClick,
            )
            // This adds trailing space after the receipt link at the bottom of the scrolling
            // content.
            addLargeSpacer()
        }
    }
}

/**
 * As a ColumnScope extension, ReceiptButton can centre itself with align. Passing empty initial
 * and separator strings leaves only the clickable receipt label visible.
 */
@Composable
fun ColumnScope.ReceiptButton(enabled: Boolean, onClick: () -> Unit) {
    ClickableText(
        modifier = Modifier
            .padding(top = 24.dp)
            .align(Alignment.CenterHorizontally),
        initial = "", separator = "", clickable = stringResource(id = R.string.fuel_summary_success_button_receipt),
        onClick = onClick,
        enabled = enabled,
    )
}

/**
 * Both view models are the wash graph's, so the screens of the purchase that request them get the
 * same instances.
 */
@Composable
fun WashSummaryScreen(
    modifier: Modifier = Modifier,
    navBackStackEntry: NavBackStackEntry,
    viewModel: WashCheckoutViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
    successViewModel: WashViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    // System back is handled by CloseSuccessFunction instead of the default back navigation, so it
    // ends the success screen the same way as the close button.
    BackHandler(onBack = CloseSuccessFunction(successViewModel))
    // When there is no selected product, the name falls back to empty, the second-month price to
    // 0.0 and the currency to "-". A purchase state without a value gives a paid price of 0.0. For
    // example, no purchase value with a product price of 49.0 still shows the second-month line,
    // because 0.0 differs from 49.0.
    WashSummaryContent(
        productName = viewModel.getSelectedProduct()?.name ?: "",
        price = viewModel.purchaseState.value.valueOrNull()?.value ?: 0.0,
        campaignPrice = viewModel.getSelectedProduct()?.price ?: 0.0,
        currency = viewModel.getSelectedProduct()?.currency ?: "-",
        onClose = { successViewModel.closeSuccessScreen() },
        onViewReceiptClick = ViewReceiptFunction(viewModel),
        onHowItWorksClick = { viewModel.onHowItWorksClick() },
        modifier = modifier
    )
}

/**
 * WashSummaryHeader shows a centred title with the product name 16 dp below it in the secondary
 * text colour. An empty name still renders an empty text line.
 */
@Composable
fun WashSummaryHeader(
    productName: String,
) {
    Text(
        text = stringResource(
            id = R.string.wash_summary_title
        ),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = AppTypographyLocal.current.title,
    )
    Text(
        text = productName,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        color = AppColorsLocal.current.textSecondary,
        textAlign = TextAlign.Center,
        style = AppTypographyLocal.current.body,
    )
}
