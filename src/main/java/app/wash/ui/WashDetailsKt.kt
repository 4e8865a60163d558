/*
 * Shows the details screen for a purchased wash product. WashDetailsScreen reads the product and
 * payment-method state from WashViewModel and passes both to WashDetailsContent, along with the
 * view model's actions and a handler that opens the terms in an external viewer.
 * WashDetailsContent keeps only scroll state. It lets ScreenWithTitle handle the product's load
 * state, and for a loaded product it picks a card by product type. System back and the toolbar
 * back arrow both make the same onBackClick call with the same destination and popUpTo flag.
 */
package app.wash.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.compose.Text
import app.ui.content.ScreenWithTitle
import app.ui.content.addLargeSpacer
import app.ui.content.addSpacer
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import logging.AppLogger
import payment.PaymentMethod
import ui.wash.ProductType
import ui.wash.PurchasedWashProduct
import ui.wash.Product.ProductState
import message.ErrorMessage.PlainErrorMessage
import uistate.UiState
import wash.ui.HowToButton
import wash.ui.WashDestination
import wash.ui.WashViewModel
import wash.ui.valueOrNull

@Composable
fun WashDetailsScreen(
    vm: WashViewModel,
    modifier: Modifier = Modifier,
    popUpTo: Boolean = false,
) {
    val context = LocalContext.current

    // Intercepts system back so it goes through the view model's navigation with the same
    // arguments as the toolbar arrow, rather than letting the system pop the back stack on its
    // own.
    BackHandler {
        vm.onBackClick(destination = WashDestination.PurchasedProductDetailsDestination, popUpTo = popUpTo)
    }

    // When either view-model value is null, the content gets an IdleState instead, so it always
    // receives a non-null UiState.
    WashDetailsContent(
        washProduct = vm.productDetailState.value ?: UiState.IdleState(),
        selectedPaymentMethod = vm.offersState.value ?: UiState.IdleState(),
        onBackClick = {
            vm.onBackClick(destination = WashDestination.PurchasedProductDetailsDestination, popUpTo = popUpTo)
        },
        onHelpClick = vm::onHelpClick,
        onTermsAndConditionsClick = {
            context.getString(R.string.legal_stuff_button_wash_terms_and_conditions_link_url).let { url ->
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }

                // startActivity throws ActivityNotFoundException when no installed app can handle
                // ACTION_VIEW for the URI. Catching and logging it means the tap does nothing
                // instead of crashing the screen.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLogger.e(e, "Cannot open T&Cs...")
                }
            }
        },
        onChangePaymentMethodClick = vm::changePaymentMethod,
        onCancelClick = vm::cancelSubscription,
        modifier = modifier,
    )
}

@Composable
internal fun WashDetailsContent(
    washProduct: UiState<PurchasedWashProduct>,
    selectedPaymentMethod: UiState<PaymentMethod>,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onChangePaymentMethodClick: (PurchasedWashProduct) -> Unit,
    onCancelClick: (PurchasedWashProduct) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered here, outside mainContent, so the scroll position is kept
    // when the column recomposes with new product data.
    val scrollState = rememberScrollState()

    ScreenWithTitle(
        state = washProduct,
        onBackClick = onBackClick,
        title = PlainErrorMessage(washProduct.valueOrNull()?.title.orEmpty()),
        modifier = modifier,
        mainContent = { product ->
            Column(
                modifier = Modifier.verticalScroll(scrollState),
            ) {
                addSpacer()

                when (product.type) {
                    ProductType.MONTHLY_SUBSCRIPTION -> {
                        // A monthly subscription shows the payment card with the selected payment
                        // method, so the user can change how the recurring charge is paid. A
                        // single purchase shows only a summary, with hasPayment set to false.
                        ProductPaymentCard(
                            product = product,
                            paymentMethod = selectedPaymentMethod,
                            onChangePaymentMethodClick = remember(onChangePaymentMethodClick, product) {
                                { onChangePaymentMethodClick(product) }
                            },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    ProductType.SINGLE -> {
                        // The product name is already the screen title, so the card leaves
                        // it out.
                        ProductSummaryCard(
                            product = product,
                            modifier = Modifier.fillMaxWidth(),
                            hasPayment = false,
                        )
                    }
                }

                Spacer(modifier = Modifier.weight(1f, fill = false))

                HowToButton(
                    modifier = Modifier.padding(top = 64.dp).align(Alignment.CenterHorizontally),
                    onClick = onHelpClick,
                )

                Text(
                    text = stringResource(id = R.string.wash_details_button_terms_and_conditions),
                    modifier = Modifier
                        .padding(top = 48.dp, bottom = 24.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable(onClick = onTermsAndConditionsClick),
                    color = AppColorsLocal.current.textColor,
                    textDecoration = TextDecoration.Underline,
                    style = AppTypography.localTypography.current.mediumParagraph,
                )

                // The end-subscription link appears only for an active monthly subscription. A
                // cancelled monthly subscription hides it, and a SINGLE product never shows it,
                // whatever its state.
                if (product.type == ProductType.MONTHLY_SUBSCRIPTION && product.state != ProductState.CANCELLED) {
                    Text(
                        text = stringResource(id = R.string.wash_details_button_end_subscription),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable(
                                onClick = remember(onCancelClick, product) {
                                    { onCancelClick(product) }
                                },
                            ),
                        color = AppColorsLocal.current.textColor,
                        textDecoration = TextDecoration.Underline,
                        style = AppTypography.localTypography.current.mediumParagraph,
                    )
                }

                // The trailing spacer leaves room below the last link at the end of the scrolled
                // content.
                addLargeSpacer()
            }
        },
    )
}
