package app.paymentmethods

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import payment.PaymentMethod
import app.ui.theme.AppColorsLocal

@Composable
fun ShowFleetCard(
    card: PaymentMethod.FleetCardPaymentLoaded,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    elevation: Float = 20f,
) {
    val logo = card.logo
    val painter = painterResource(logo.resId)
    // A blank or whitespace-only custom name falls back to the provider's name, so the title
    // is never empty.
    val title = if (card.customName.isBlank()) {
        logo.displayName
    } else {
        card.customName
    }
    val subTitle = card.maskedNumber()
    // The expiry fills CardDetails' fourth argument. The masked number is the subtitle, so the
    // full number is never shown here.
    val icon = card.expiry

    CardDetails(
        painter,
        title,
        subTitle,
        icon,
        AppColorsLocal.current.cardBackground,
        AppColorsLocal.current.cardContent,
        onClick,
        modifier,
        isEnabled,
        elevation.dp
    )
}
