/*
 * Draws a voucher as a clickable card. VoucherCard turns an ActiveVoucher into plain values for
 * VoucherDetails, which lays out a row holding the circular type icon from VoucherTypeLabel, a
 * dashed vertical divider and a column of three texts. The only state read is the theme colors and
 * typography from composition locals, and every click goes to the single onClick passed in.
 */
package app.stamps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.vouchers.ActiveVoucher
import app.vouchers.VoucherType
import app.ui.format.toDisplayText
import app.navigation3.defaultShadow
import app.ui.content.drawDashedLine
import app.shape.StadiumShape
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal

@Composable
fun VoucherCard(
    voucher: ActiveVoucher,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Expiration is formatted here with toDisplayText, so VoucherDetails works only with strings
    // and flags and can be used without an ActiveVoucher.
    VoucherDetails(
        type = voucher.type,
        name = voucher.name,
        expiryNotice = voucher.expiration.toDisplayText(),
        isActive = voucher.isActive,
        onClick = onClick,
        modifier = modifier,
    )
}

@Composable
fun VoucherDetails(
    type: VoucherType,
    name: String,
    expiryNotice: String,
    isActive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = AppColorsLocal.current
    val typography = AppTypographyLocal.current

    // Order matters: the caller's modifier applies first, then the shadow, then both clips, so the
    // background and the click ripple are bounded by the area inside both shapes.
    Box(
        modifier = modifier
            .defaultShadow()
            .clip(RoundedCornerShape(20.dp))
            .clip(StadiumShape(10.dp))
            .background(colors.background)
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            VoucherTypeLabel(type = type)

            // fillMaxHeight takes the row's height, which VoucherListContent bounds with
            // IntrinsicSize.Min, so the line spans the tallest sibling.
            drawDashedLine(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
            )

            Column {
                // The heading comes from the type's string resource, not from the voucher name
                // shown below it.
                Text(
                    text = stringResource(type.labelRes),
                    style = typography.h2
                )

                Text(
                    text = name,
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = typography.smallParagraph
                )

                // Active vouchers show the expiry text in the primary color, and all others in the
                // secondary color.
                Text(
                    text = expiryNotice,
                    color = if (isActive) colors.primary else colors.secondary,
                    style = typography.h4
                )
            }
        }
    }
}

@Composable
fun VoucherTypeLabel(type: VoucherType) {
    val colors = AppColorsLocal.current

    // wrapContentSize after size lets the icon keep its own size, centered inside the 64dp circle.
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(CircleShape)
            .background(colors.iconBackground)
            .wrapContentSize()
    ) {
        Icon(
            painter = painterResource(type.icon),
            contentDescription = null,
            tint = colors.iconTint,
        )
    }
}
