/*
 * The SMS code screen reads its state from PhoneAuthViewModel and hands plain values and callbacks
 * to the stateless PhoneReAuthVerificationCodeScreenContent. Each edit of the field goes straight
 * to viewModel.verifyPhoneNumber, and "send again" calls submitPhoneNumber again. The view model
 * is scoped through AppUtils.rememberViewModelStoreOwner on the current owner cast to
 * NavBackStackEntry, so the screen must be shown as a navigation destination, or that cast throws.
 */
package phoneauth2

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.login.PhoneAuthViewModel
import app.ui.content.ChoiceDialog
import app.ui.content.CloseButton
import app.ui.content.TextButton
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils
import org.koin.androidx.compose.koinViewModel
import uistate.UiState

/**
 * The code sent by SMS for log-in and sign-up: a complete code is checked at once.
 */
@Composable
fun VerifyScreen(
    modifier: Modifier = Modifier,
    viewModel: PhoneAuthViewModel = koinViewModel(viewModelStoreOwner = AppUtils.rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry))
) {
    // Read during composition because the click lambda below runs later, outside it; the cast to
    // Activity happens only when the button is pressed.
    val context = LocalContext.current
    // The reason text puts the view model's full phone number into the string resource.
    PhoneReAuthVerificationCodeScreenContent(
        modifier = modifier,
        errorState = viewModel.getErrorState(),
        reAuthReason = stringResource(R.string.firebase_auth_reauthentication_reason, viewModel.getFullPhoneNumber()),
        verificationCode = viewModel.verificationCodeState.value,
        errorText = viewModel.errorState.value,
        onVerificationCodeChanged = viewModel::verifyPhoneNumber,
        onSendAgainClick = { viewModel.submitPhoneNumber({ context as Activity }, null) },
        onBackClick = viewModel::navigateBack
    )
    // Gets the same error state as the field; the empty onDismissRequest means a dismiss request
    // does nothing from this side.
    ChoiceDialog(viewModel.getErrorState(), onDismissRequest = {})
}

/**
 * Takes all state as parameters, so it can be shown without a view model.
 */
@Composable
fun PhoneReAuthVerificationCodeScreenContent(
    modifier: Modifier,
    errorState: UiState<Unit>,
    reAuthReason: String,
    verificationCode: String,
    onVerificationCodeChanged: (String) -> Unit,
    onSendAgainClick: () -> Unit,
    onBackClick: () -> Unit,
    errorText: String = "",
) {
    Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        CloseButton(onClick = onBackClick)
        Text(text = reAuthReason, style = AppTypography.current.body)
        // Editable only while errorState is not IdleState; errorText is the label as well, so with
        // no error the label is empty, and isError is set only by non-blank text.
        OutlinedTextField(
            value = verificationCode,
            onValueChange = onVerificationCodeChanged,
            enabled = errorState !is UiState.IdleState,
            isError = errorText.isNotBlank(),
            label = { Text(errorText) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
        TextButton(onClick = onSendAgainClick) {
            Text(text = stringResource(R.string.sign_up_verify_button_send_again))
        }
    }
}
