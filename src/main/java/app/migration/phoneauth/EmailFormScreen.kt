/*
 * Binds the email form to PhoneAuthViewModel: it reads the form state, current email, email error
 * and terms flag from the view model and passes them, with callbacks back into the view model, to
 * PhoneSignUpEmailFormScreenContent.
 */
package app.migration.phoneauth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.login.PhoneAuthViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import uistate.UiState
import org.koin.androidx.compose.koinViewModel
import phoneauth2.PhoneSignUpEmailFormScreenContent

/**
 * Composable screen for requesting user email to initialize migration flow.
 */
@Composable
fun EmailFormScreen(
    modifier: Modifier = Modifier,
    viewModel: PhoneAuthViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry))
) {
    // The default view model needs LocalViewModelStoreOwner to be a NavBackStackEntry, so this
    // must run inside a navigation destination; any other owner makes the cast throw.
    val uiState: UiState<Unit> = viewModel.emailFormState()
    val onOpenUrl = viewModel::openExternalUrl
    val currentEmail: String = viewModel.email.value
    val emailError: String = viewModel.emailError.value
    val termsAccepted: Boolean = viewModel.termsAccepted.value
    val onClearEmailError = viewModel::clearEmailError
    // Submitting forwards the entered email and terms flag, plus a fixed true as the third
    // argument.
    PhoneSignUpEmailFormScreenContent(
        modifier,
        uiState,
        { email, accepted -> viewModel.submitEmail(email, accepted, true) },
        onOpenUrl,
        currentEmail,
        emailError,
        termsAccepted,
        { viewModel.updateEmail(it) },
        onClearEmailError,
    )
}
