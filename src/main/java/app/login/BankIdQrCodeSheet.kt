package app.login

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.content.QrCodeImage
import app.ui.content.roundedShape
import app.ui.content.withRoundedBackground
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import java.time.format.DateTimeFormatter

/**
 * The QR code of the waiting BankID order, as it changes every second, with the time it has left,
 * or the expired order's dialog. It reads the activity's AccountViewModel, the one that started the
 * order and polls it; closing the sheet (not a configuration change) dismisses the order.
 */
@Composable
fun BankIdQrCodeSheet(
    paddingValues: PaddingValues = PaddingValues(),
    viewModel: AccountViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    val qrCode = viewModel.qrCodeState.value
    val dialog = viewModel.qrCodeDialogState.value
    val activity = LocalContext.current as ComponentActivity
    DisposableEffect(viewModel) {
        onDispose { if (!activity.isChangingConfigurations) viewModel.onQrCodeSheetDismissed() }
    }
    Surface(modifier = Modifier.withRoundedBackground(), shape = roundedShape) {
        Column(modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 40.dp, end = 32.dp, bottom = 40.dp + paddingValues.calculateBottomPadding())) {
            Text(text = dialog?.header?.text() ?: stringResource(R.string.external_bank_id_qr_code_title), style = AppTypography.current.h2)
            Text(text = dialog?.message?.text() ?: stringResource(R.string.external_bank_id_qr_code_subtitle), style = AppTypography.current.smallParagraph)
            if (qrCode != null && dialog == null) {
                QrCodeImage(qrCode.contents, Modifier.padding(16.dp).fillMaxWidth().height(240.dp))
                Text(text = qrCode.timeRemaining.format(DateTimeFormatter.ofPattern("m:ss")), style = AppTypography.current.smallParagraph)
            }
        }
    }
}
