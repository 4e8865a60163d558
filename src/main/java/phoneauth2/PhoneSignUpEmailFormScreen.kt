/*
 * Builds the email step of a phone-based sign-up as a thin stateful wrapper over a stateless form.
 * The wrapper reads the email value, the error message, the error flag and the sign-up UiState
 * from the injected PhoneAuthViewModel. It passes them down as plain values, along with callbacks
 * that route typing, error clearing, link opening and submission back to that view model. The form
 * keeps only UI-local state: the marketing consent checkbox, the scroll position and the measured
 * offset of the email field. That offset is used to scroll the field into view when the keyboard
 * opens.
 */
package phoneauth2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import kotlin.math.roundToInt
import app.login.StringTextField
import app.login.PhoneAuthViewModel
import uistate.UiState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils
import org.koin.androidx.compose.koinViewModel
import app.ui.content.ChoiceDialog
import app.ui.content.PrimaryButton
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalTypography

/**
 * Email form screen of the phone-based signup.
 *
 * Back presses are swallowed while this screen is shown.
 */
@Composable
fun PhoneSignUpEmailFormScreen(
    modifier: Modifier = Modifier,
    phoneAuth: PhoneAuthViewModel = koinViewModel(viewModelStoreOwner = AppUtils.rememberViewModelStoreOwner(LocalViewModelStoreOwner.current as NavBackStackEntry))
) {
    BackHandler { }
    // This single UiState is handed to the content as its phoneAuth argument, where it drives both
    // the ChoiceDialog and the isLoading flag.
    val error = phoneAuth.getErrorState()
    // The three values are read once per composition and passed down unchanged; the content never
    // changes them except through onEmailChange and onClearEmailError.
    val email = phoneAuth.emailState.value
    val emailError = phoneAuth.emailErrorMessage.value
    val emailErrorFlag = phoneAuth.emailErrorState.value
    // The form only ever submits through signUp with isHelperScreen fixed to false.
    PhoneSignUpEmailFormScreenContent(
        modifier = modifier,
        phoneAuth = error,
        onSignUpClick = { userEmail, marketingConsent ->
            phoneAuth.signUp(
                email = userEmail,
                marketingConsent = marketingConsent,
                isHelperScreen = false,
            )
        },
        onOpenUrl = phoneAuth::openExternalUrl,
        email = email,
        emailError = emailError,
        emailErrorFlag = emailErrorFlag,
        onEmailChange = { newEmail -> phoneAuth.setEmail(newEmail) },
        onClearEmailError = phoneAuth::clearEmailError,
    )
}

/**
 * Content for the email address signup form screen.
 *
 * Displays an email input field, a marketing consent checkbox and a sign-up
 * button. Input and the button are disabled and back presses are blocked
 * while [phoneAuth] is loading.
 *
 * @param modifier Modifier for the screen surface.
 * @param phoneAuth Current UI state of the sign-up action.
 * @param onSignUpClick Callback invoked with the email and the marketing consent.
 * @param onOpenUrl Callback to open an external URL.
 * @param email Current email address field value.
 * @param emailError Email address error message; blank when there is no error.
 * @param emailErrorFlag Flag shown together with [emailError].
 * @param onEmailChange Called when the email address field value changes.
 * @param onClearEmailError Called to clear the email error when the field value changes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhoneSignUpEmailFormScreenContent(
    modifier: Modifier = Modifier,
    phoneAuth: UiState<Unit>,
    onSignUpClick: (String, Boolean) -> Unit,
    onOpenUrl: (String) -> Unit,
    email: String,
    emailError: String,
    emailErrorFlag: Boolean,
    onEmailChange: (String) -> Unit,
    onClearEmailError: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // rememberSaveable keeps the checkbox across recreation of the composition's saved state. It
    // starts unchecked and reaches the view model only when the button is clicked.
    val marketingConsent = rememberSaveable { mutableStateOf(false) }
    val isLoading = remember(phoneAuth) { phoneAuth is UiState.IdleState }
    val scrollState = rememberScrollState()
    // Vertical offset of the email field within its parent
    val formHeight = remember { mutableStateOf(0f) }
    // Reading the IME insets here recomposes the screen whenever the keyboard shows or hides. That
    // also restarts the effect below and resizes the bottom spacer.
    val isImeVisible = WindowInsets.isImeVisible

    BackHandler(enabled = isLoading) { }

    // Scrolls the email field into view when the keyboard opens
    LaunchedEffect(isImeVisible) {
        if (isImeVisible) {
            // formHeight is a float in pixels while animateScrollTo takes an int, so for example
            // 412.6f is rounded to 413. Scrolling there puts the field's top at the top of the
            // scroll viewport, limited by the maximum scroll.
            scrollState.animateScrollTo(formHeight.value.roundToInt())
        }
    }

    // The dialog receives the same UiState as the rest of the form; dismissing it from outside
    // does nothing in this screen.
    ChoiceDialog(
        phoneAuth,
        onDismissRequest = { }
    )

    Surface(
        modifier = modifier,
        color = LocalAppColors.current.background,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Text(
                text = stringResource(R.string.sign_up_email_title),
                modifier = Modifier
                    .padding(top = 56.dp)
                    .statusBarsPadding(),
                color = LocalAppColors.current.primaryText,
                style = LocalTypography.current.h2,
            )
            // weight(1f) gives this column the height left below the title. imePadding then
            // shrinks it by the keyboard height, and verticalScroll lets the content that no
            // longer fits be scrolled.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .imePadding()
                    .verticalScroll(scrollState),
            ) {
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.sign_up_email_description),
                    color = LocalAppColors.current.secondaryText,
                    style = LocalTypography.current.body,
                )
                // onValueChange clears the error before passing the new value on, so any message
                // disappears on the first keystroke after it was shown.
                StringTextField(
                    value = email,
                    onValueChange = { updatedValue ->
                        onClearEmailError()
                        onEmailChange(updatedValue)
                    },
                    modifier = Modifier
                        .padding(top = 64.dp)
                        .onGloballyPositioned { coordinates ->
                            val offset = coordinates.parentLayoutCoordinates
                                ?.localPositionOf(coordinates, Offset.Zero)
                                ?: Offset.Zero
                            // The offset is measured inside the field's 64dp top padding, relative
                            // to the scrolling column. So it adds up the 16dp spacer, the
                            // description text and that padding, all in pixels. It is rewritten on
                            // every layout pass, so it follows changes in the description's
                            // height.
                            formHeight.value = offset.y
                        },
                    enabled = !isLoading,
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Email,
                    ),
                    label = {
                        Text(text = stringResource(R.string.sign_up_email_label))
                    },
                )
                // The message shows only when it is non-blank. emailErrorFlag picks the theme's
                // error color, otherwise the secondary text color is used.
                AnimatedVisibility(emailError.isBlank().not()) {
                    Text(
                        text = emailError,
                        modifier = Modifier.padding(top = 4.dp),
                        color = if (emailErrorFlag) MaterialTheme.colors.error else LocalAppColors.current.secondaryText,
                        style = LocalTypography.current.body,
                    )
                }
                // The consent row appears only once the email is non-blank. Hiding it does not
                // reset marketingConsent, so a box ticked earlier is still sent if the field is
                // cleared and the button is then pressed.
                AnimatedVisibility(email.isBlank().not()) {
                    Row(
                        modifier = Modifier.padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(
                            checked = marketingConsent.value,
                            onCheckedChange = { marketingConsent.value = it },
                            enabled = !isLoading,
                        )
                        // The URL is resolved during composition because stringResource is
                        // composable and cannot be called inside the click lambda.
                        val termsUrl = stringResource(R.string.sign_up_email_terms_url)
                        Text(
                            text = stringResource(R.string.sign_up_email_subscribe_to_newsletter),
                            modifier = Modifier.clickable(enabled = !isLoading) { onOpenUrl(termsUrl) },
                            color = LocalAppColors.current.primaryText,
                            style = LocalTypography.current.body,
                        )
                    }
                }
                Spacer(Modifier.weight(1f))
                Spacer(Modifier.height(32.dp))
                PrimaryButton(
                    onClick = {
                        focusManager.clearFocus()
                        onSignUpClick.invoke(email.trim(), marketingConsent.value)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    enabled = !isLoading,
                ) {
                    Text(text = stringResource(R.string.sign_up_phone_continue_button))
                }
                // The bottom spacer adds the navigation bar inset plus 20dp while the keyboard is
                // visible, or 120dp otherwise, which keeps the button clear of the screen's lower
                // edge.
                Spacer(
                    Modifier
                        .navigationBarsPadding()
                        .height(if (isImeVisible) 20.dp else 120.dp)
                )
            }
        }
    }
}
