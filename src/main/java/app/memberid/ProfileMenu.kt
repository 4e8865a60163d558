/*
 * Builds a profile menu of tappable cards and arranges them in two equal columns with a custom
 * layout. ProfileMenuContent decides from its flags which cards to emit. MenuItemCard draws one
 * card with an icon, a title and an optional subtitle. TwoColumnFlow measures the emitted children
 * and deals them alternately into a left and a right column, then hands the column lists and
 * widths to TwoColumnPlacement to position them.
 */
package app.memberid

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.content.OmniCard
import message.ErrorMessage
import app.ui.theme.AppColorsLocal
import app.ui.theme.localTypography
import dk.q8.mobileapp.R

@Composable
fun ProfileMenuContent(
    onBankClick: () -> Unit,
    onPaymentMethodsClick: () -> Unit,
    onReceiptsClick: () -> Unit,
    onMemberIdClick: () -> Unit,
    onVouchersClick: () -> Unit,
    vouchersCount: Int,
    showBank: Boolean,
    showMemberId: Boolean,
    showVouchers: Boolean,
    modifier: Modifier = Modifier
) {
    // Both spacings are zero, so each card gets exactly half of the padded width and the cards sit
    // edge to edge.
    TwoColumnFlow(
        modifier = modifier.padding(horizontal = 8.dp).fillMaxWidth(),
        horizontalSpacing = 0.dp,
        verticalSpacing = 0.dp
    ) {
        // One shared modifier makes every card fill its half-width slot instead of shrinking to
        // fit its content.
        val fullWidth = Modifier.fillMaxWidth()
        MenuItemCard(
            iconRes = R.drawable.ic_payment_methods,
            titleRes = R.string.profile_settings_button_payment_methods,
            onClick = onPaymentMethodsClick,
            modifier = fullWidth
        )
        MenuItemCard(
            iconRes = R.drawable.ic_receipt,
            titleRes = R.string.profile_logged_button_receipt,
            onClick = onReceiptsClick,
            modifier = fullWidth
        )
        // Hidden cards shift the cards after them: with member ID hidden, the bank card takes
        // index 2 and moves to the left column.
        if (showMemberId) {
            MenuItemCard(
                iconRes = R.drawable.ic_id,
                titleRes = R.string.profile_logged_button_member_id,
                onClick = onMemberIdClick,
                modifier = fullWidth
            )
        }
        if (showBank) {
            MenuItemCard(
                iconRes = R.drawable.ic_wallet,
                titleRes = R.string.profile_logged_button_bank,
                onClick = onBankClick,
                modifier = fullWidth
            )
        }
        if (showVouchers) {
            // Only a positive count yields a plural subtitle, with the count passed to the plural
            // message twice; zero or a negative count falls back to a plain message.
            val text = if (vouchersCount > 0) {
                ErrorMessage.PluralErrorMessage(
                    R.plurals.profile_logged_button_vouchers_subtitle,
                    vouchersCount,
                    vouchersCount
                )
            } else {
                ErrorMessage.PlainErrorMessage("")
            }.asString()

            MenuItemCard(
                iconRes = R.drawable.ic_voucher,
                titleRes = R.string.profile_logged_button_vouchers,
                onClick = onVouchersClick,
                modifier = fullWidth,
                subtitle = text
            )
        }
    }
}

/**
 * Draws one menu card, where the whole card handles the click.
 */
@Composable
fun MenuItemCard(
    @DrawableRes iconRes: Int,
    titleRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null
) {
    OmniCard(
        modifier = modifier,
        onClick = onClick,
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // The icon has no content description because the title text below it carries the
            // label.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = AppColorsLocal.current.iconTint,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(titleRes),
                color = AppColorsLocal.current.textPrimary,
                style = localTypography.current.title,
            )
            // A null, empty or whitespace-only subtitle is skipped, so no blank text line is added
            // under the title.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    color = AppColorsLocal.current.textSecondary,
                    style = localTypography.current.subtitle,
                )
            }
        }
    }
}

// Lays children out alternately into two columns of equal width.
@Composable
fun TwoColumnFlow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 16.dp,
    verticalSpacing: Dp = 16.dp,
    content: @Composable () -> Unit,
) {
    // The policy is keyed on both spacings, so it is rebuilt only when a spacing changes.
    val measurePolicy = remember(horizontalSpacing, verticalSpacing) {
        // Column width is the max width minus one horizontal gap, halved with integer division:
        // for example 400 px with a 16 px gap gives (400 - 16) / 2 = 192 px.
        MeasurePolicy { measurables, constraints ->
            val halfWidth = (constraints.maxWidth - horizontalSpacing.roundToPx()) / 2
            val col1 = mutableListOf<Placeable>()
            val col2 = mutableListOf<Placeable>()

            // The minimum width is capped at the half width so that it never exceeds the maximum.
            // Even indices go to the left column and odd ones to the right, so five children split
            // as 0, 2, 4 and 1, 3.
            measurables.forEachIndexed { index, measurable ->
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = minOf(constraints.minWidth, halfWidth),
                        maxWidth = halfWidth,
                    )
                )
                if (index % 2 == 0) {
                    col1.add(placeable)
                } else {
                    col2.add(placeable)
                }
            }
            // Each column height is the sum of its children plus one gap between each pair of
            // neighbours: heights 100 and 120 with a 16 px gap give 236.
            val heightCol1 =
                col1.sumOf { it.height } + (col1.size - 1) * verticalSpacing.roundToPx()
            val heightCol2 =
                col2.sumOf { it.height } + (col2.size - 1) * verticalSpacing.roundToPx()
            // The taller column sets the height. An empty column sums to minus one gap, so the
            // result is clamped at zero.
            val measuredHeight = maxOf(heightCol1, heightCol2)
            val width = constraints.maxWidth
            val height = maxOf(0, measuredHeight)

            // Width is always the full max width, and the half width becomes the start of the
            // right column.
            layout(
                width,
                height,
                placementBlock = TwoColumnPlacement(col1, this, verticalSpacing, col2, halfWidth, horizontalSpacing)
            )
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
