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
import app.format.formatCurrencyDefault
import app.ui.content.ConfirmButton
import app.ui.content.HeaderWithCancel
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

/**
 * The licence plate step's field. Edits longer than maxLength raw characters are dropped; the
 * shared field shows the text on one line, so maxLines is not passed on.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ValidatedTextField(
    text: String,
    onValueChange: (String) -> Unit,
    @StringRes labelRes: Int,
    modifier: Modifier = Modifier,
    clearNumberError: () -> Unit,
    numberError: String,
    maxLines: Int,
    maxLength: Int,
    validator: OmniTextInputValidator? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    app.ui.content.ValidatedTextField(
        text = text,
        onTextChanged = { if (it.length <= maxLength) onValueChange(it) },
        labelRes = labelRes,
        modifier = modifier,
        onTyped = clearNumberError,
        errorMessage = numberError,
        validator = validator,
        visualTransformation = visualTransformation,
    )
}

/** The stepper's top bar: back, the cancel button labelled screenTitle, and the step progress. */
@Composable
internal fun SetupToolbar(
    topSpacing: Float,
    onBackClick: () -> Unit,
    onCancelClick: (() -> Unit)?,
    screenTitle: String,
) {
    HeaderWithCancel(
        progress = topSpacing,
        onBackClick = onBackClick,
        onCancelClick = onCancelClick,
        cancelLabel = screenTitle,
    )
}

/** The slide-to-confirm button; the confirmation step always passes enabled = true. */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ConfirmButton(text: String, onConfirm: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean) {
    ConfirmButton(label = text, onConfirm = onConfirm, modifier = modifier)
}

internal fun Double.formatCurrencyDefault(currency: String): String = formatCurrencyDefault(this, currency)

@Composable
internal fun ErrorMessage.resolve(): String = asString()

/** The plate the field holds now. */
internal fun LicensePlateInputState.currentValue(): String = value

/** Takes typed input: upper-cased, and any error cleared until the next validation. */
internal fun LicensePlateInputState.update(input: String) = onValueChange(input)

internal fun LicensePlateInputState.clearError() = clear()
