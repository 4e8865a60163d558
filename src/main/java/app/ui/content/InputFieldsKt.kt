/*
 * Compose form inputs for email, label-plus-text, PIN and licence plate entry, each drawing its
 * value from the caller and sending edits back through a callback. Some fields filter those edits
 * first: email trims them, PIN keeps only digits, and ValidatedTextField drops edits that its
 * validator rejects. rememberPlateValidator builds such a validator from a regex and a sample
 * string held in resources. LabeledInputField draws the text field with a hint box below it, and
 * EmailField uses it. Fields with a Next action move focus when it is pressed.
 */
package app.ui.content

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.login.StringTextField
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/**
 * Trims every edit before passing it on, so leading or trailing spaces that are typed or pasted
 * never reach the caller's state.
 */
@Composable
fun EmailField(
    email: String,
    onEmailChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
) {
    LabeledInputField(
        label = stringResource(id = R.string.sign_up_field_email),
        value = email,
        onValueChange = { onEmailChange(it.trim()) },
        modifier = modifier,
        placeholder = placeholder,
        trailingIcon = placeholderLambda,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Email,
        ),
    )
}

/**
 * The field shows only the caller's text, so an edit the validator rejects is discarded and the
 * previous text stays on screen.
 */
@Composable
fun ValidatedTextField(
    text: String,
    onTextChanged: (String) -> Unit,
    @StringRes labelRes: Int,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    onTyped: () -> Unit = EmptyAction.Instance,
    errorMessage: String = "",
    enabled: Boolean = true,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    keyboardType: KeyboardType = KeyboardType.Text,
    focusDirection: FocusDirection = FocusDirection.Down,
    imeAction: ImeAction = ImeAction.Next,
    validator: OmniTextInputValidator? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Captured here so the Next keyboard action can move focus in the configured direction.
    val focusManager = LocalFocusManager.current

    Column(modifier) {
        Text(
            text = stringResource(id = labelRes),
            modifier = Modifier.padding(bottom = 8.dp),
            style = AppTypography.localTypography.current.mediumParagraph,
        )
        // onTyped is called before validation, so it also fires for keystrokes that are then
        // rejected.
        OutlinedTextField(
            value = text,
            onValueChange = { newText ->
                onTyped()
                // Complete the partial input with the rest of the sample so the regex can check it
                val shouldAccept =
                    validator?.let { strictValidator ->
                        val sampleDiff = strictValidator.validSample.drop(newText.length)
                        // Example with sample "AB12345": input "AB1" drops 3 sample characters and
                        // becomes "AB12345", and input "A1" becomes "A112345". Input longer than
                        // the sample gets nothing added, so it is tested as it is.
                        val validationSample = newText + sampleDiff
                        strictValidator.regex.matches(validationSample)
                    } ?: true

                if (shouldAccept) {
                    // With no validator the elvis default makes every edit acceptable.
                    onTextChanged(newText)
                }
            },
            modifier = fieldModifier.fillMaxWidth(),
            enabled = enabled,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                capitalization = capitalization,
                keyboardType = keyboardType,
                imeAction = imeAction,
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(focusDirection)
                },
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                unfocusedBorderColor = AppColorsLocal.current.unfocusedBorder,
                focusedBorderColor = AppColorsLocal.current.focusedBorder,
            ),
        )
        // Only shown when the message has non-whitespace characters, so an empty or blank string
        // hides the box.
        AnimatedVisibility(visible = errorMessage.isNotBlank()) {
            AlertBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = AppColorsLocal.current.hint,
                showDivider = true,
            ) {
                Text(text = errorMessage)
            }
        }
    }
}

/**
 * The default maximum length is read from an integer resource at composition time.
 */
@Composable
fun PinCodeField(
    pin: String,
    onPinChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = LocalContext.current.resources.getInteger(R.integer.fleet_card_pin_max_length),
    focusDirection: FocusDirection = FocusDirection.Down,
    imeAction: ImeAction = ImeAction.Next,
) {
    val focusManager = LocalFocusManager.current

    // Removes non-digits and then truncates. For example, with maxLength 4 a paste of "12-34-56"
    // becomes "123456" and then "1234". It is a local function so it captures maxLength.
    fun String.takeDigits(): String = filter(
        predicate = Char::isDigit,
    ).take(maxLength)

    Column(modifier) {
        Text(
            text = stringResource(id = R.string.payment_fleetcard_field_pin_code),
            modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
            style = AppTypography.localTypography.current.mediumParagraph,
        )
        BoxWithConstraints(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(),
        ) {
            // Half of the available width minus spacing, capped at 100.dp
            val size = (maxWidth / 2) - 8.dp
            OutlinedTextField(
                value = pin,
                onValueChange = { onPinChange(it.takeDigits()) },
                modifier = Modifier.width(minOf(size, 100.dp)),
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = imeAction,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(focusDirection)
                    },
                ),
                singleLine = true,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    unfocusedBorderColor = AppColorsLocal.current.unfocusedBorder,
                    focusedBorderColor = AppColorsLocal.current.focusedBorder,
                ),
            )
        }
    }
}

/**
 * Keyed on both resource strings, so the regex is compiled once and the validator is rebuilt only
 * when either string changes.
 */
@Composable
fun rememberPlateValidator(): OmniTextInputValidator {
    val regex = stringResource(id = R.string.license_plate_regex)
    val validSample = stringResource(id = R.string.license_plate_validation_mask)
    return remember(regex, validSample) {
        OmniTextInputValidator(
            regex = regex.toRegex(),
            validSample = validSample,
        )
    }
}

/**
 * The caller's modifier goes to the text field rather than the Column, so it affects the input and
 * not the hint box below it.
 */
@Composable
internal fun LabeledInputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    Column {
        StringTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = {
                Text(
                    text = label,
                    style = AppTypography.localTypography.current.mediumParagraph,
                )
            },
            keyboardOptions = keyboardOptions,
            trailingIcon = trailingIcon,
        )
        // The placeholder is shown as a hint box under the field instead of inside it, and blank
        // text hides the box.
        AnimatedVisibility(
            visible = placeholder.isNotBlank(),
            modifier = Modifier.wrapContentSize(),
        ) {
            AlertBox(
                color = AppColorsLocal.current.hint,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalPadding = 8.dp,
                horizontalPadding = 8.dp,
            ) {
                Text(
                    text = placeholder,
                    style = AppTypography.localTypography.current.mediumParagraph,
                )
            }
        }
    }
}
