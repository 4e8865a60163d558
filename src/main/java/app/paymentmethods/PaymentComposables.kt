/*
 * Compose pieces for a payment-method picker row. A bordered, rounded, clickable field with a
 * trailing chevron wraps any content, and two item composables fill it: one with a fixed icon and
 * label, one with a payment method held in a UiState. A loaded method goes through
 * PaymentItemContent to LabeledIcon, which gets its painter from paymentMethodIcon and its text
 * from label().
 */
package app.paymentmethods

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.content.ErrorState
import app.ui.content.UiStateContent
import uistate.UiState
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R
import payment.PaymentMethod

@Composable
fun ExpandableField(
    modifier: Modifier = Modifier,
    borderColor: Color = AppColorsLocal.current.border,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // The border is drawn before the clip, and the clip comes before clickable, so the press
    // indication stays inside the 16dp rounded corners.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier =
            modifier
                .border(1.5f.dp, borderColor, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .clickable { onClick() }
    ) {
        Spacer(Modifier.width(48.dp))
        // weight(1f) gives the content box all width left after the 48dp and 32dp spacers and the
        // chevron, which keeps the icon at the trailing edge.
        Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) { content() }
        // The chevron is decorative, so a null contentDescription keeps it out of accessibility
        // announcements.
        Icon(
            painterResource(R.drawable.ic_cheveron_down),
            contentDescription = null,
            tint = AppColorsLocal.current.iconTint
        )
        Spacer(Modifier.width(32.dp))
    }
}

@Composable
fun SelectableIconItem(
    icon: Painter?,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = ExpandableField(modifier, onClick = onClick) { LabeledIcon(icon, label) }

/**
 * The row stays clickable whether the method is loading, failed or loaded. By default, errors
 * render as a compact ErrorState.
 */
@Composable
fun PaymentMethodItem(
    paymentMethod: UiState<PaymentMethod>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    errorContent: @Composable (UiState.Error<PaymentMethod>) -> Unit = {
        ErrorState(it, Modifier, compact = true)
    },
) = ExpandableField(modifier, onClick = onClick) {
    UiStateContent(
        paymentMethod,
        errorContent = errorContent,
        modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
        compact = true
    ) {
        // this is the BoxScope of ExpandableField's content box. It is passed so LabeledIcon can
        // centre itself inside that box.
        PaymentItemContent(this).invoke(it)
    }
}

@Composable
fun BoxScope.LabeledIcon(icon: Painter?, label: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.align(Alignment.Center)
    ) {
        // When the painter is null, no icon is drawn and only the label shows.
        icon?.let {
            // Color.Unspecified keeps the logo's own colours instead of tinting it.
            Icon(
                it,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }
        Text(label, style = AppTypographyLocal.current.largeParagraphBold)
    }
}

/**
 * Picks each variant's logo resource id. AddCard has none, so the result is null and
 * painterResource is never called for it.
 */
@Composable
fun PaymentMethod.paymentMethodIcon(): Painter? = when (this) {
    is PaymentMethod.CardSource -> logo.resId
    is PaymentMethod.FleetCardPaymentLoaded -> logo.resId
    is PaymentMethod.BankSource -> logo.resId
    PaymentMethod.AddCard -> null
}?.let { painterResource(it) }
