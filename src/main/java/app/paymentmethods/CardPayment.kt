package app.paymentmethods

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R
import payment.PaymentMethod

/**
 * The top label shows the card number, or the vendor's label text when the number is blank. The
 * middle line shows card.label().
 */
@Composable
fun CardItem(
    card: PaymentMethod.CardSource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    cornerRadius: Dp = 20.dp,
) {
    val iconVendor = painterResource(id = card.vendor.vendorIcon)
    var number = card.number
    // isBlank also catches whitespace-only numbers, not just empty ones.
    if (number.isBlank()) {
        number = stringResource(id = card.vendor.labelRes)
    }

    CardDetails(
        vendorIcon = iconVendor,
        label = number,
        cardNumber = card.label(),
        expiryDate = card.expiry,
        background = AppColors.current.cardBackground,
        labelColor = AppColors.current.cardLabel,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        cornerRadius = cornerRadius,
    )
}

@Composable
fun CardDetails(
    vendorIcon: Painter,
    label: String,
    cardNumber: String,
    expiryDate: String,
    background: Color,
    labelColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    cornerRadius: Dp = 20.dp,
) {

    // The caller's modifier comes first, so any size it sets limits the fixed 200 by 150 dp. Clip
    // comes before clickable so the press ripple stays inside the rounded corners.
    Box(
        modifier = modifier
            .size(200.dp, 150.dp)
            .background(background, RoundedCornerShape(cornerRadius))
            .border(
                1.5.dp,
                AppColorsLocal.current.cardBorder,
                RoundedCornerShape(cornerRadius)
            )
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(enabled = enabled, onClick = onClick)
    ) {

        // The 20 dp padding keeps the texts and icon clear of the rounded edge and border.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
        ) {
            Text(
                text = label,
                modifier = Modifier.align(Alignment.TopStart),
                color = labelColor,
                style = AppTypographyLocal.current.labelStyle
            )

            Text(
                text = cardNumber,
                modifier = Modifier.align(Alignment.CenterStart),
                color = labelColor,
                style = AppTypographyLocal.current.numberStyle
            )

            // The expiry text is placed into the resource's format argument, not shown on its own.
            Text(
                text = stringResource(
                    R.string.payment_methods_card_expiration_date,
                    expiryDate
                ),
                modifier = Modifier.align(Alignment.BottomStart),
                color = labelColor,
                style = AppTypographyLocal.current.expiryStyle
            )

            // With no content description, accessibility services skip the vendor icon.
            Image(
                painter = vendorIcon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }

    }

}

// Full width, with a height that is the given fraction of the available maximum height.
fun BoxWithConstraintsScope.fractionalHeight(fraction: Float): Modifier =
    Modifier.fillMaxWidth().height(maxHeight * fraction)
