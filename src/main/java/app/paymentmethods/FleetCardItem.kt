package app.paymentmethods

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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
    val logo = card.brand
    val painter = painterResource(logo.logoRes)
    // A blank or whitespace-only nickname falls back to the brand's localized name, so the title
    // is never empty.
    val title = if (card.nickname.isBlank()) {
        stringResource(logo.nameRes)
    } else {
        card.nickname
    }
    val subTitle = card.maskedNumber()
    // The description fills CardItem's fourth argument. The masked number is the subtitle, so the
    // full number is never shown here.
    val icon = card.description

    CardItem(
        painter,
        title,
        subTitle,
        icon,
        AppColorsLocal.current.cardBackground,
        AppColorsLocal.current.cardContent,
        onClick,
        modifier,
        isEnabled,
        elevation
    )
}
