/*
 * Shows the confirmation step of a wash purchase: the product name and price, the license plate,
 * the payment method, and a slide-to-confirm button. The screen holds no state of its own apart
 * from remembered price strings. Tapping the plate or payment frames, or sliding the button, only
 * invokes the matching callback, so the caller owns every change. Monthly subscriptions also get a
 * billing label beside the price and a footer above the button.
 */
package app.paymentsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.annotatedStringResource as AnnotatedText
import app.format.formatCurrencyDefault
import androidx.compose.ui.text.AnnotatedString
import formatting.formatPlateNumber
import app.fuel.setup.SelectedItemFrame
import payment.PaymentMethod
import app.paymentmethods.PaymentMethodItem
import app.paymentmethods.paymentMethodIcon
import price.Price
import app.ui.content.ConfirmButton
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalTypography
import app.ui.theme.LocalAppTypography
import uistate.UiState
import ui.wash.ProductType
import ui.wash.WashProduct
import dk.q8.mobileapp.R

@Composable
fun ConfirmContent(
    product: WashProduct,
    licensePlate: String,
    paymentMethod: PaymentMethod,
    finalPrice: Price,
    onChangePaymentMethodClick: () -> Unit,
    onChangeLicensePlateClick: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val oldPrice = remember(product) {
        val campaign = product.campaign
        if (finalPrice.value != product.price && campaign != null) {
            campaign.price.formatCurrencyDefault(campaign.currency)
        } else {
            null
        }
    }
    // The price charged; recomputed only when the product or the final price changes.
    val livePrice = remember(product, finalPrice) {
        finalPrice.value.formatCurrencyDefault(finalPrice.currency)
    }

    Column(modifier) {
        Text(
            text = product.name,
            style = LocalAppTypography.current.title,
        )

        // The price row puts the optional billing label on the left and the formatted price on the
        // right.
        Row(Modifier.padding(top = 8.dp, bottom = 40.dp)) {
            if (product.type == ProductType.MONTHLY_SUBSCRIPTION) {
                Text(
                    text = stringResource(R.string.wash_setup_confirm_label_billed),
                    style = LocalAppTypography.current.caption,
                    color = LocalAppColors.current.textSecondary,
                )
            }

            // The weighted spacer takes all the width left over, so the price stays at the right
            // edge even when the subscription label is absent.
            Spacer(Modifier.weight(1f))

            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = livePrice,
                    style = LocalAppTypography.current.headline,
                )
            }
        }

        Text(
            text = stringResource(R.string.wash_setup_confirm_license_plate_title),
            style = LocalAppTypography.current.title,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        // The whole frame is the tap target for changing the plate, and its 84dp height matches
        // the payment method item below it.
        SelectedItemFrame(
            modifier = Modifier
                .fillMaxWidth()
                .height(84.dp),
            onClick = onChangeLicensePlateClick,
        ) {
            // The raw plate is wrapped in an AnnotatedString for formatPlateNumber, and the
            // result's inner text is read back out, so only the plain formatted characters are
            // shown.
            Text(
                text = formatPlateNumber(AnnotatedString(licensePlate)).text.text,
                modifier = Modifier.align(Alignment.Center),
                style = LocalAppTypography.current.title,
            )
        }

        Text(
            text = stringResource(R.string.wash_setup_confirm_payment_method_title),
            style = LocalAppTypography.current.title,
            modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
        )

        // The payment method is already resolved here, so it is passed as a Loaded state; the
        // arguments are positional, in the order state, click callback, modifier.
        PaymentMethodItem(
            UiState.Loaded(paymentMethod),
            onChangePaymentMethodClick,
            Modifier
                .fillMaxWidth()
                .height(84.dp),
        )

        // Inside a Column with a bounded height, this weighted spacer pushes the footer and the
        // button to the bottom of the screen.
        Spacer(Modifier.weight(1f))

        // The footer appears under the same subscription check as the billing label, so the two
        // are shown together.
        if (product.type == ProductType.MONTHLY_SUBSCRIPTION) {
            Text(
                text = AnnotatedText(R.string.wash_setup_confirm_footer),
                modifier = Modifier
                    .padding(top = 32.dp, bottom = 24.dp)
            )
        }

        // The button is always enabled, and requiredHeight keeps it at 64dp even if the parent
        // offers a different height.
        ConfirmButton(
            text = stringResource(R.string.wash_setup_confirm_button_slide),
            onConfirm = onConfirm,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
                .requiredHeight(64.dp),
            enabled = true,
        )
    }
}
