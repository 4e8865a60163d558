/*
 * Composable building blocks for showing a wash product or monthly subscription: status captions,
 * license plate, wash counts, renewal or end details and the payment method. ProductPaymentCard
 * unpacks a Product into SubscriptionDetailsCard, which stacks the state header, plate, usage and
 * then either end-date details or renewal charge plus payment method. ProductSummaryCard likewise
 * feeds VehicleSummaryCard. Several helpers emit sibling Texts with no layout of their own, so
 * they must be called inside a Column to stack vertically. Nothing is shared between them beyond
 * the remembered values each keeps.
 */
package app.wash.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.q8.mobileapp.R
import ui.wash.Product
import ui.wash.ProductType
import uistate.UiState
import payment.PaymentMethod
import wash.ui.BrandedImage
import wash.ui.WashCaption
import app.ui.content.AlertBox
import app.ui.content.OmniCard
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalTypography
import app.ui.theme.LocalAppTypography
import app.paymentmethods.PaymentMethodItem
import app.format.formatCurrencyDefault

@Composable
fun SubscriptionStateHeader(
    state: Product.ProductState,
) {
    // TopStart alignment pins the caption to the top-left corner of the image.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn before the caption, so the Box paints the caption on top of the image.
        BrandedImage()

        // This header asks statusText with MONTHLY_SUBSCRIPTION, while VehicleSummaryCard asks
        // with SINGLE. A null result leaves the image without a caption.
        val status = statusText(state, ProductType.MONTHLY_SUBSCRIPTION)
        if (status != null) {
            WashCaption(
                text = status.asString(),
                color = statusColor(state),
            )
        }
    }
}

@Composable
fun PaymentMethodSelectPrompt() =
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services skip the icon and the title text
        // alone carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_alert_error),
            contentDescription = null,
            tint = LocalAppColors.current.error,
        )
        Text(
            text = stringResource(R.string.payment_methods_select_title),
            modifier = Modifier.padding(start = 16.dp),
            style = LocalAppTypography.current.title,
        )
    }

@Composable
fun ProductSummaryCard(
    product: Product,
    modifier: Modifier = Modifier,
    hasPayment: Boolean = true,
) {
    // When hasPayment is false the name becomes an empty string, which makes VehicleSummaryCard
    // drop both the name Text and its spacer.
    VehicleSummaryCard(
        name = if (hasPayment) product.title else "",
        licensePlate = product.licensePlate,
        state = product.state,
        modifier = modifier,
    )
}

@Composable
fun VehicleSummaryCard(
    name: String,
    licensePlate: String,
    state: Product.ProductState,
    modifier: Modifier = Modifier,
) {
    OmniCard(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // The -16dp offset cancels the Column's 16dp padding, so the caption sits flush in the
            // card's top-left corner as it does in the header.
            statusText(state, ProductType.SINGLE)?.let { status ->
                WashCaption(
                    text = status.asString(),
                    modifier = Modifier.offset((-16).dp, (-16).dp),
                    color = statusColor(state),
                )
            }

            LicensePlateConfirmation(licensePlate)

            // An empty name also skips the spacer, so no blank gap is left under the plate.
            if (name.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                Text(
                    text = name,
                    style = LocalAppTypography.current.subtitle,
                )
            }
        }
    }
}

/**
 * Shows the payment title and the end date for a cancelled subscription. Both Texts go straight
 * into the caller's layout, here the inner Column of SubscriptionDetailsCard.
 */
@Composable
fun CardEndsDetails(renewalDate: String) {
    Text(
        text = stringResource(R.string.wash_details_payment_title),
        style = LocalAppTypography.current.title,
    )

    Text(
        text = stringResource(R.string.wash_details_payment_label_ends, renewalDate),
        style = LocalAppTypography.current.body,
        color = LocalAppColors.current.textSecondary,
        modifier = Modifier.padding(vertical = 4.dp),
    )
}

@Composable
fun SubscriptionDetailsCard(
    state: Product.ProductState,
    licensePlate: String,
    washesLimit: Int?,
    washesUsed: Int,
    renewalDate: String,
    price: Double,
    currency: String,
    paymentMethod: UiState<PaymentMethod>,
    onChangePaymentMethodClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on state, so the comparison runs again only when the state changes. Only
    // RENEWAL_FAILURE counts as a payment issue.
    val hasPaymentIssues =
        remember(state) { state == Product.ProductState.RENEWAL_FAILURE }

    OmniCard(
        modifier = modifier,
    ) {
        Column {
            SubscriptionStateHeader(state)

            Column(
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 40.dp),
            ) {
                LicensePlateConfirmation(licensePlate)

                Spacer(Modifier.height(24.dp))

                WashesUsageDetails(
                    washesLimit = washesLimit,
                    washesUsed = washesUsed,
                )

                Spacer(Modifier.height(24.dp))

                // CANCELLED shows just the end date, with no charge and no payment method. Every
                // other state, RENEWAL_FAILURE included, shows the renewal charge and the payment
                // section.
                when (state) {
                    Product.ProductState.CANCELLED -> {
                        CardEndsDetails(renewalDate)
                    }

                    else -> {
                        RenewalChargeDetails(
                            price = price,
                            currency = currency,
                            renewalDate = renewalDate,
                        )

                        Spacer(Modifier.height(16.dp))

                        PaymentMethodSection(
                            paymentMethod = paymentMethod,
                            onChangePaymentMethodClick = onChangePaymentMethodClick,
                        )

                        // The failure alert needs both a renewal failure and a Loaded payment
                        // method. When the method is UiState.Error, PaymentMethodSection shows its
                        // own error alert instead. While the method is in any other state, no
                        // alert appears.
                        if (hasPaymentIssues && paymentMethod is UiState.Loaded) {
                            AlertBox(
                                modifier = Modifier.padding(top = 8.dp),
                                infoBoxColor = LocalAppColors.current.errorBackground,
                                showIcon = true,
                            ) {
                                Text(text = stringResource(R.string.wash_details_payment_failed))
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ProductPaymentCard(
    product: Product,
    paymentMethod: UiState<PaymentMethod>,
    onChangePaymentMethodClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // product.washesLeft is passed as washesLimit, which WashesUsageDetails prints in the
    // washes-left line. A null value there shows the unlimited text instead of a number.
    SubscriptionDetailsCard(
        state = product.state,
        modifier = modifier,
        renewalDate = product.renewalDate,
        washesLimit = product.washesLeft,
        washesUsed = product.washesUsed,
        licensePlate = product.licensePlate,
        price = product.price,
        currency = product.currency,
        paymentMethod = paymentMethod,
        onChangePaymentMethodClick = onChangePaymentMethodClick,
    )
}

@Composable
fun LicensePlateConfirmation(licensePlate: String) {
    // rememberSaveable keeps the uppercased plate across configuration changes and recomputes it
    // only when licensePlate changes. For example, "ab12345" is shown as "AB12345".
    val confirmation =
        rememberSaveable(licensePlate) {
            licensePlate.uppercase()
        }

    Text(
        text = stringResource(R.string.wash_setup_confirm_license_plate_title),
        style = LocalAppTypography.current.body,
        color = LocalAppColors.current.textSecondary,
    )

    Text(
        text = confirmation,
        style = LocalAppTypography.current.headline,
        modifier = Modifier.padding(top = 4.dp),
    )
}

@Composable
fun PaymentMethodSection(
    paymentMethod: UiState<PaymentMethod>,
    onChangePaymentMethodClick: () -> Unit,
) {
    Text(
        text = stringResource(R.string.wash_details_payment_method_title),
        style = LocalAppTypography.current.title,
    )

    // The modifier order applies the 85dp height first, so the 8dp top padding is taken from
    // within those 85dp. The trailing lambda hands PaymentMethodSelectPrompt to PaymentMethodItem
    // as content, and PaymentMethodItem decides when it appears.
    PaymentMethodItem(
        paymentMethod = paymentMethod,
        onClick = onChangePaymentMethodClick,
        modifier =
            Modifier
                .height(85.dp)
                .padding(top = 8.dp)
                .fillMaxWidth(),
    ) {
        PaymentMethodSelectPrompt()
    }

    (paymentMethod as? UiState.Error)?.message?.let { message ->
        AlertBox(
            modifier = Modifier.padding(top = 8.dp),
            infoBoxColor = LocalAppColors.current.errorBackground,
            showIcon = true,
        ) {
            // Reached only when paymentMethod is UiState.Error and its message is non-null. Other
            // states add nothing below the item.
            Text(
                text = message.asString(),
                color = LocalAppColors.current.error,
            )
        }
    }
}

@Composable
fun RenewalChargeDetails(
    price: Double,
    currency: String,
    renewalDate: String,
) {
    Text(
        text = stringResource(R.string.wash_details_payment_title),
        style = LocalAppTypography.current.title,
    )

    // renewalDate is inserted as-is into the string template, so the caller must pass it already
    // formatted.
    Text(
        text = stringResource(R.string.wash_details_payment_label_renews, renewalDate),
        style = LocalAppTypography.current.body,
        color = LocalAppColors.current.textSecondary,
        modifier = Modifier.padding(vertical = 4.dp),
    )

    // formatCurrencyDefault turns the Double price and currency into text before it is inserted as
    // the template argument.
    Text(
        text =
            stringResource(
                R.string.wash_details_payment_label_charge,
                price.formatCurrencyDefault(currency),
            ),
        style = LocalAppTypography.current.body,
        color = LocalAppColors.current.textSecondary,
    )
}

@Composable
fun WashesUsageDetails(
    washesLimit: Int?,
    washesUsed: Int,
) {
    // A non-null limit is converted to text; for example, 3 becomes "3". A null limit is replaced
    // by the unlimited string resource, so the template always gets a String argument.
    Text(
        text =
            stringResource(
                R.string.wash_details_label_washes_left,
                washesLimit?.toString() ?: stringResource(R.string.wash_details_label_unlimited),
            ),
        style = LocalAppTypography.current.title,
    )

    // washesUsed is passed as an Int argument, so the string resource must expect an integer
    // placeholder.
    Text(
        text = stringResource(R.string.wash_details_label_washes_used, washesUsed),
        style = LocalAppTypography.current.body,
        color = LocalAppColors.current.textSecondary,
    )
}
