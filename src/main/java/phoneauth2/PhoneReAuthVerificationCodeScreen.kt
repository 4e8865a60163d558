/*
 * Runs the verification-code step of phone re-authentication. On first composition it asks the
 * view model to submit the phone number for the re-auth flow. It then renders the content from the
 * view model's state and forwards code edits, resend and back to it. The same error state also
 * drives a choice dialog.
 */
package phoneauth2

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.navigation2.HomeDestination as DefaultDestination
import app.login.PhoneAuthViewModel
import app.redirect.PendingRedirect
import app.ui.content.ChoiceDialog
import dk.q8.mobileapp.R
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun PhoneReAuthVerificationCodeScreen(
    modifier: Modifier = Modifier,
    viewModel: PhoneAuthViewModel = koinViewModel(viewModelStoreOwner = AppUtils.rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry))
) {
    val context = LocalContext.current
    // Supplies the hosting activity on demand.
    val currentActivity: () -> Activity = remember { { context as Activity } }

    // Unit as key runs the submission once when entering composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.submitPhoneNumber(
            currentActivity,
            AuthFlow.ReAuthFlow
        )
    }

    // Only the system back press sets the pending redirect to the home destination; the content's
    // back click just navigates back.
    BackHandler {
        PendingRedirect.update(destination = DefaultDestination)
        viewModel.navigateBack()
    }

    PhoneReAuthVerificationCodeScreenContent(
        modifier = modifier,
        errorState = viewModel.getErrorState(),
        reAuthReason = stringResource(
            R.string.firebase_auth_reauthentication_reason,
            viewModel.getFullPhoneNumber()
        ),
        verificationCode = viewModel.verificationCodeState.value,
        onVerificationCodeChanged = viewModel::verifyPhoneNumber,
        onSendAgainClick = { viewModel.submitPhoneNumber(currentActivity, null) },
        onBackClick = viewModel::navigateBack
    )

    ChoiceDialog(
        viewModel.getErrorState(),
        onDismissRequest = {}
    )
}
