package app.migration.phoneauth

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewModelScope
import addphone.isValidPhoneNumber
import app.countries.CountryInfo
import app.login.PhoneAuthViewModel
import app.ui.content.MessageDialog
import uistate.UiState
import usecase.UseCase
import usecase.invokeIn

/*
 * What the migration screens read from and call on the phone view model: its own state and
 * actions under the names these screens use, and the migration routes.
 */

internal fun PhoneAuthViewModel.navigateToMigrationForm() =
    navigator.invokeIn(viewModelScope, MigrationSheetRoute.PhoneFormRoute)

internal fun PhoneAuthViewModel.showDataLossWarningBottomSheet() =
    navigator.invokeIn(viewModelScope, MigrationSheetRoute.DataLossWarningRoute)

internal fun PhoneAuthViewModel.emailFormState(): UiState<Unit> = getErrorState()

internal val PhoneAuthViewModel.email get() = emailState

internal val PhoneAuthViewModel.emailError get() = emailErrorMessage

/** The email field's error flag, which the email form takes after the error text. */
internal val PhoneAuthViewModel.termsAccepted get() = emailErrorState

internal fun PhoneAuthViewModel.submitEmail(email: String, marketingConsent: Boolean, isHelperScreen: Boolean) =
    signUp(email, marketingConsent, isHelperScreen)

internal fun PhoneAuthViewModel.updateEmail(email: String) = setEmail(email)

/** Runs a use case that takes no argument, with its callbacks set in config. */
internal suspend operator fun <R> UseCase<Unit, R>.invoke(config: UseCase.Options.Builder<R>.() -> Unit) =
    executeWithConfig(Unit, config)

internal fun isValidPhoneNumber(phoneNumber: TextFieldValue, country: CountryInfo?, enabled: Boolean) =
    phoneNumber.isValidPhoneNumber(country, enabled)

/** The activity this context belongs to. */
internal tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("No activity for $this")
}

/**
 * Shows the message of an error state in a dialog over the screen until it is closed; other states
 * show nothing. The message carries its own format arguments, so formatArgs adds none.
 */
@Composable
internal fun UiStateErrorDialog(state: UiState<*>, formatArgs: Array<Any>, onDismiss: () -> Unit) {
    val error = state as? UiState.Error<*> ?: return
    var shown by remember(state) { mutableStateOf(true) }
    if (!shown) return
    val close = {
        shown = false
        onDismiss()
    }
    Dialog(onDismissRequest = close) {
        MessageDialog(visible = true, message = error.message?.asString().orEmpty(), onDismiss = close)
    }
}
