/*
 * Draws a receipt bottom sheet and shares the receipt as a PDF. ReceiptSheet connects the
 * stateless ReceiptSheetContent to ReceiptViewModel. A share click either puts a cached PDF uri
 * back into the view model's uiState or starts the download use case. ShowPdfShareWhenReady
 * watches that uiState; once it is Loaded, it turns the file uri into a FileProvider content uri,
 * opens the system share chooser and calls the purge callback.
 */
package app.receipt

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.effects.currentTracker
import app.events.ReceiptEvent
import app.ui.content.BottomSheetShape
import app.ui.content.ChoiceDialog
import app.ui.content.CloseButton
import app.ui.content.PrimaryButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R
import java.io.File
import java.util.Locale
import message.ErrorMessage
import payment.PaymentMethod
import uistate.UiState

@Composable
fun StatusIcon(paymentMethod: PaymentMethod?) {
    // Only card, fleet card and bank sources give a logo; a null or any other method returns
    // before drawing, so nothing is emitted.
    val painterId = when (paymentMethod) {
        is PaymentMethod.CardSource -> paymentMethod.logo.resId
        is PaymentMethod.FleetCardPaymentLoaded -> paymentMethod.logo.resId
        is PaymentMethod.BankSource -> paymentMethod.logo.resId
        else -> return
    }
    Image(
        painter = painterResource(id = painterId),
        contentDescription = null,
        modifier = Modifier.heightIn(max = 20.dp)
    )
}

@Composable
fun ReceiptSheet(
    title: ErrorMessage,
    amount: Double,
    currency: String,
    headerFirst: String?,
    headerSecond: String?,
    paymentMethod: PaymentMethod?,
    receiptId: String?,
    onCloseClick: () -> Unit,
    receiptVm: ReceiptViewModel,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    showShare: Boolean = true
) {
    ReceiptSheetContent(
        modifier = modifier,
        padding = padding,
        title = title,
        paymentMethod = paymentMethod,
        headerFirst = headerFirst,
        headerSecond = headerSecond,
        amount = amount,
        currency = currency,
        onCloseClick = onCloseClick,
        onShareReceiptClick = {
            receiptId?.let {
                // A null receiptId makes the click do nothing. The cache is reused only when its
                // transactionId equals this receipt's id, so another receipt's PDF is never shown.
                val receipt = receiptVm.cachedReceipt
                // The PDF for this receipt was already generated; show it again
                if (receipt != null && receipt.transactionId == it) {
                    receiptVm.cachedReceipt = CachedReceipt(it, receipt.uri)
                    // Setting Loaded here is what starts the share effect below, because that
                    // effect is keyed on this state.
                    receiptVm.uiState.value = UiState.Loaded(receipt.uri)
                } else {
                    // Without a cached PDF for this transaction, the receipt is requested again
                    // through the PDF use case.
                    receiptVm.downloadPdfUseCase.launchAsync(
                        receiptVm.viewModelScope,
                        it,
                        ReceiptPdfCallbacksBuilder(it, receiptVm)
                    )
                }
            }
        },
        showShare = showShare
    )

    // Reading through the delegate makes this composable recompose on every uiState change, which
    // feeds both the share effect and the dialog.
    val uiState by receiptVm.uiState
    ShowPdfShareWhenReady(uiState) { receiptVm.purge() }
    // Dismiss requests from the dialog run NoOpAction, so they change no state here.
    ChoiceDialog(uiState, onDismissRequest = NoOpAction)
}

/**
 * All data and both click handlers arrive as parameters, so the layout can be shown without a view
 * model.
 */
@Composable
fun ReceiptSheetContent(
    title: ErrorMessage,
    paymentMethod: PaymentMethod?,
    headerFirst: String?,
    headerSecond: String?,
    amount: Double,
    currency: String,
    onCloseClick: () -> Unit,
    onShareReceiptClick: () -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    showShare: Boolean = true
) {
    Surface(
        modifier = modifier,
        shape = BottomSheetShape
    ) {
        // Only the bottom inset comes from padding; the start, top and end values are fixed, so
        // the other sides of the caller's padding are ignored.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                    bottom = padding.calculateBottomPadding()
                )
        ) {
            CloseButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(16.dp),
                showBackground = false,
                tint = AppColorsLocal.current.iconPrimary
            )

            ReceiptHeader(firstLine = headerFirst, secondLine = headerSecond)

            ReceiptTotal(
                title = title,
                amount = amount,
                currency = currency
            )

            Divider(
                modifier = Modifier.padding(vertical = 28.dp),
                color = AppColorsLocal.current.divider
            )

            PaymentMethodRow(paymentMethod = paymentMethod)

            // When showShare is false, both the 64dp gap and the button are dropped, and the fixed
            // 40dp bottom spacer follows the payment row directly.
            if (showShare) {
                Spacer(modifier = Modifier.height(64.dp))
                ShareButton(onClick = onShareReceiptClick)
            }

            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

@Composable
fun ReceiptHeader(firstLine: String?, secondLine: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.payment_card_omni_logo_branded),
            contentDescription = null,
            modifier = Modifier.height(36.dp)
        )
        Spacer(modifier = Modifier.weight(1f))
        // Nulls are dropped before joining: ("A", null) gives "A", and two nulls give an empty
        // Text.
        Text(
            text = listOfNotNull(firstLine, secondLine).joinToString("\n"),
            color = AppColorsLocal.current.textSecondary,
            textAlign = TextAlign.End,
            style = AppTypographyLocal.current.tinyParagraph
        )
    }
}

@Composable
fun PaymentMethodRow(paymentMethod: PaymentMethod?) {
    // Without a payment method, neither the label nor the row is shown.
    if (paymentMethod == null) return
    Text(
        text = stringResource(R.string.payment_receipt_label_payment_method),
        modifier = Modifier.padding(top = 12.dp),
        style = AppTypographyLocal.current.mediumParagraphBold
    )
    Row(
        modifier = Modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If StatusIcon emits nothing, the name starts at the row's edge, because spacedBy adds
        // gaps only between emitted children.
        StatusIcon(paymentMethod = paymentMethod)
        Text(
            text = paymentMethod.displayName(),
            style = AppTypographyLocal.current.smallParagraph
        )
    }
}

@Composable
fun ShareButton(onClick: () -> Unit) {
    PrimaryButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
    ) {
        Text(text = stringResource(R.string.payment_receipt_button_share))
    }
}

@Composable
fun ShowPdfShareWhenReady(
    pdf: UiState<Uri>,
    purgeAfterDisplayed: () -> Unit
) {
    val context = LocalContext.current
    val tracker = currentTracker()
    // The effect restarts whenever pdf changes, cancelling the previous run; states other than
    // Loaded do nothing.
    LaunchedEffect(pdf) {
        if (pdf !is UiState.Loaded<Uri>) return@LaunchedEffect

        // The event is dispatched before the uri checks, so it is recorded even if a check below
        // throws.
        tracker.dispatch(ReceiptEvent.ReceiptShared)
        val uri = pdf.value
        // Both checks throw IllegalArgumentException inside the effect, since only a file uri with
        // a path can become a File.
        require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
        val path = requireNotNull(uri.path) { "Uri path is null: $uri" }
        // A file uri is mapped to a content uri for the receiving app. The authority must match a
        // FileProvider declared as packageName.fileprovider, and getUriForFile throws if the file
        // lies outside that provider's configured paths.
        val newUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            File(path)
        )
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, newUri)
            // Placing the uri in clipData lets the read grant from the flag apply to it, because
            // the grant covers data and clip data uris, not extras.
            clipData = ClipData.newRawUri("", newUri)
            type = "application/pdf"
            // Plain assignment replaces any earlier flags, leaving only the read grant.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        val shareChooser = Intent.createChooser(shareIntent, null)
        ContextCompat.startActivity(context, shareChooser, null)
        // This runs only after the chooser has launched without throwing, not after the user picks
        // a target.
        purgeAfterDisplayed.invoke()
    }
}

@Composable
fun ReceiptTotal(title: ErrorMessage, amount: Double, currency: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title.text(),
            style = AppTypographyLocal.current.h2
        )
        // The amount is rounded to two decimals in the device locale and followed by a space and
        // the currency. For example, 123.456 with "EUR" gives "123.46 EUR" in an English locale
        // and "123,46 EUR" in a German one.
        Text(
            text = String.format(
                Locale.getDefault(),
                "%.2f ",
                amount
            ) + currency,
            style = AppTypographyLocal.current.h2
        )
    }
}
