/*
 * Renders a bottom sheet that shows one active voucher's details and its QR code for redemption.
 * VoucherQrCodeRoute reads the current voucher from an activity-scoped VouchersViewModel and
 * passes it, along with close and see-products callbacks, to VoucherQrCodeSheet. The sheet layers
 * a scrollable column (the ticket card from VoucherQrCodeContent plus legal text) under a close
 * button pinned to the bottom edge. The card is built from two separately clipped halves joined by
 * a dashed line, so together they read as one ticket with notches at the seam.
 */
package app.stamps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.format.ScreenBrightnessEffect
import app.navigation3.dropShadow
import app.ui.content.BottomSheetShape
import app.ui.content.QrCodeImage
import app.ui.content.TextButton
import app.ui.content.drawDashedLine
import app.ui.format.toDisplayText
import app.ui.shapes.TicketShape
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalTypography
import app.vouchers.ActiveVoucher
import app.vouchers.VoucherType
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * QR code sheet for voucher redemption.
 *
 * Displays the voucher's details and QR code in a sheet:
 * - Voucher type label
 * - Voucher name
 * - Expiration date
 * - QR code
 * - Footer / legal text
 */

// ========== Sheet ==========

@Composable
fun VoucherQrCodeRoute(
    navBackStackEntry: NavBackStackEntry,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    viewModel: VouchersViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    // The view model is requested with the hosting ComponentActivity as its store owner, so this
    // route shares one VouchersViewModel instance with other composables in that activity. The
    // sheet state is read on each recomposition.
    val sheetState = viewModel.sheetState.value
    // When sheetState is null, the elvis `return` leaves the composable before anything is
    // emitted, so the route draws nothing instead of failing.
    VoucherQrCodeSheet(
        voucher = sheetState ?: return,
        onCloseClick = viewModel::closeBottomSheet,
        onSeeProductsClick = viewModel::showHowItWorksBottomSheet,
        modifier = modifier,
        contentPadding = contentPadding,
    )
}

@Composable
fun VoucherQrCodeSheet(
    voucher: ActiveVoucher,
    onCloseClick: () -> Unit,
    onSeeProductsClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The scroll state is remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // ScreenBrightnessEffect is called unconditionally, so it stays in composition for as long as
    // the sheet is shown.
    ScreenBrightnessEffect()
    val surfaceAccent = AppColorsLocal.current.surfaceAccent
    Surface(
        modifier = modifier,
        shape = BottomSheetShape,
        color = surfaceAccent,
    ) {
        // The Box lets the close button overlay the scrolling column rather than sit below it.
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxWidth().verticalScroll(scrollState)) {
                VoucherQrCodeContent(
                    voucher = voucher,
                    onSeeProductsClick = onSeeProductsClick,
                    modifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp).dropShadow(),
                )

                Text(
                    text = stringResource(R.string.vouchers_qr_code_legal),
                    modifier = Modifier.padding(top = 24.dp).padding(horizontal = 32.dp),
                    color = AppColorsLocal.current.textSubtle,
                    textAlign = TextAlign.Start,
                    style = LocalTypography.current.tinyParagraph,
                )

                Spacer(Modifier.weight(1f))
                // Leaves room for the close button overlaid at the bottom
                Spacer(Modifier.height(contentPadding.calculateBottomPadding() + 140.dp))
            }

            // Declared after the Column, the button is drawn on top of it. BottomCenter alignment
            // keeps it fixed while the content scrolls beneath.
            QrCodeActionButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.BottomCenter),
                contentPadding = contentPadding,
            )
        }
    }
}

// ========== Content ==========

@Composable
fun VoucherQrCodeContent(
    voucher: ActiveVoucher,
    onSeeProductsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card is stacked from a top half and a bottom half that meet at a dashed line.
    Column(modifier) {
        // The two clips intersect, giving rounded top corners and a 12dp bottom cutout from
        // TicketShape. Removing either clip changes the visible outline.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                .clip(TicketShape(bottomCutout = 12.dp))
                .background(AppColorsLocal.current.surface)
                .padding(horizontal = 24.dp, vertical = 32.dp),
        ) {
            VoucherTypeLabel(voucher.type)
            Column(Modifier.padding(start = 24.dp)) {
                Text(
                    text = stringResource(voucher.type.labelRes),
                    style = LocalTypography.current.smallParagraphBold,
                )
                Text(
                    text = voucher.name,
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = LocalTypography.current.smallParagraph,
                )

                // The expiration text uses the highlight color only when highlightExpiration is
                // true. Otherwise it falls back to the subtle text color.
                Text(
                    text = voucher.expiration.toDisplayText(),
                    color = if (voucher.highlightExpiration) {
                        AppColorsLocal.current.highlight
                    } else {
                        AppColorsLocal.current.textSubtle
                    },
                    style = LocalTypography.current.tinyParagraph,
                )
            }
        }

        // The bottom half mirrors the top half. Its 12dp topCutout matches the top half's
        // bottomCutout, so the notches line up across the seam.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomEnd = 40.dp, bottomStart = 40.dp))
                .clip(TicketShape(topCutout = 12.dp))
                .background(AppColorsLocal.current.surface)
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 1dp dashed line runs along the seam. It is inset 2dp on each side and shifted
            // down by half its own height.
            drawDashedLine(
                modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = 2.dp).offset(y = 0.5.dp),
            )
            Spacer(Modifier.height(24.dp))

            // Padding comes before sizeIn, so the QR code itself is capped at 332dp per side while
            // its footprint can reach 332 + 2×16 = 364dp.
            QrCodeImage(
                contents = voucher.qrCode,
                modifier = Modifier.padding(16.dp).sizeIn(maxWidth = 332.dp, maxHeight = 332.dp),
            )

            Text(
                text = stringResource(R.string.vouchers_qr_code_footer),
                modifier = Modifier.padding(bottom = 24.dp),
                color = AppColorsLocal.current.textSecondary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.tinyParagraphBold,
            )

            // terms is nullable. When it is null, no row is added. When it is present, the value
            // is shown as plain, non-clickable text.
            voucher.terms?.let { termsUrl ->
                Text(
                    text = termsUrl,
                    modifier = Modifier.padding(bottom = 24.dp),
                    color = AppColorsLocal.current.textSecondary,
                    style = LocalTypography.current.tinyParagraph,
                )
            }

            // "See Products" button (FREE_PRODUCT vouchers only)
            if (voucher.type == VoucherType.FREE_PRODUCT) {
                // Only vouchers of type FREE_PRODUCT get the entry point into the how-it-works
                // sheet.
                SeeProductsButton(onSeeProductsClick)
            }
        }
    }
}

@Composable
fun QrCodeActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // The button column stacks a gradient area holding the button on top of a solid spacer
    // covering the bottom inset.
    Column(modifier) {
        // The gradient is transparent at the top and reaches the surface color at 60% of its
        // height, staying solid below that. Content scrolling underneath therefore fades out
        // before it reaches the button.
        Column(
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.6f to AppColorsLocal.current.surface,
                    ),
                ),
        ) {
            // This 44dp strip gives the gradient room to fade above the 56dp button.
            Spacer(Modifier.height(44.dp))
            TextButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 32.dp),
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
        // The solid area is the bottom inset plus 40dp. Together with 44dp + 56dp above it, the
        // whole overlay is 140dp plus the inset, which matches the spacer reserved in
        // VoucherQrCodeSheet. Changing any of these heights means updating that spacer too.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(contentPadding.calculateBottomPadding() + 40.dp)
                .background(AppColorsLocal.current.surface),
        )
    }
}

@Composable
fun QrCodeDivider() {
    // Draws a 24dp circular badge in the accent color with a cart icon. It serves as the leading
    // mark of SeeProductsButton.
    Badge(
        modifier = Modifier.size(24.dp).clip(CircleShape),
        backgroundColor = AppColorsLocal.current.accent,
    ) {
        Icon(Icons.Default.ShoppingCart, contentDescription = null)
    }
}

@Composable
fun SeeProductsButton(onClick: () -> Unit) {
    // The whole row, both the badge and the label, is one click target that invokes onClick.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        QrCodeDivider()

        // The 12dp start padding separates the label from the badge.
        Text(
            text = stringResource(R.string.vouchers_qr_code_button_see_products),
            modifier = Modifier.padding(start = 12.dp),
            style = LocalTypography.current.mediumParagraph,
        )
    }
}
