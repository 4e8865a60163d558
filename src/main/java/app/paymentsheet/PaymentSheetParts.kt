package app.paymentsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.content.OmniTextInputValidator
import message.ErrorMessage
import payment.PaymentMethod
import ui.wash.LicensePlateInputState

/*
 * The wash purchase sheets' forms of the shared parts, under the names and parameters the sheets
 * call them with.
 */

/** alpha is the list's item height fraction, passed on as MethodList's elevation. */
@Composable
internal fun MethodList(
    availableMethods: List<PaymentMethod>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    enabled: Boolean = true,
    alpha: Float = 0.5f,
    onPaymentMethodClick: (PaymentMethod) -> Unit,
) {
    app.paymentmethods.MethodList(
        availableMethods = availableMethods,
        modifier = modifier,
        contentPadding = contentPadding,
        enabled = enabled,
        elevation = alpha,
        onClick = onPaymentMethodClick,
    )
}

@Composable
internal fun MethodList(
    paymentMethods: List<PaymentMethod>,
    modifier: Modifier = Modifier,
    verticalScrollState: LazyListState,
    onSelectMethod: (PaymentMethod) -> Unit,
) {
    app.paymentmethods.MethodList(
        availableMethods = paymentMethods,
        modifier = modifier,
        listState = verticalScrollState,
        onClick = onSelectMethod,
    )
}

/** showBorder draws the button's filled circle, in backgroundColor. */
@Composable
internal fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBorder: Boolean,
    backgroundColor: Color,
) {
    app.ui.content.CloseButton(
        onClick = onClick,
        modifier = modifier,
        contentColor = backgroundColor,
        showBackground = showBorder,
    )
}

/** onClearClicked runs on every edit, before the new text is validated. */
@Composable
internal fun ValidatedTextField(
    input: String,
    onInputChanged: (String) -> Unit,
    @StringRes labelRes: Int,
    modifier: Modifier = Modifier,
    onClearClicked: () -> Unit,
    errorText: String,
    validator: OmniTextInputValidator? = null,
    visualTransformation: (AnnotatedString) -> TransformedText,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    imeAction: ImeAction = ImeAction.Next,
) {
    app.ui.content.ValidatedTextField(
        text = input,
        onTextChanged = onInputChanged,
        labelRes = labelRes,
        modifier = modifier,
        onTyped = onClearClicked,
        errorMessage = errorText,
        capitalization = capitalization,
        imeAction = imeAction,
        validator = validator,
        visualTransformation = VisualTransformation(visualTransformation),
    )
}

@Composable
internal fun ErrorMessage.resolve(): String = asString()

/** The plate the field holds now. */
internal fun LicensePlateInputState.currentValue(): String = value

/** Takes typed input: upper-cased, and any error cleared until the next validation. */
internal fun LicensePlateInputState.update(input: String) = onValueChange(input)

internal fun LicensePlateInputState.clearError() = clear()
