package app.ixnevia

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import app.ui.content.CloseButton
import app.ui.content.InfoAlertBox
import app.ui.content.TitledScreen
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import message.ErrorMessage

/**
 * The migration screen's forms of the shared screen parts, under the names and parameters
 * IxneViaScreen calls them with.
 */
@Composable
internal fun UiStatelessScreen(
    modifier: Modifier,
    title: ErrorMessage,
    onBack: () -> Unit,
    mainContent: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    TitledScreen(modifier = modifier, title = title, onBackClick = onBack, mainContent = mainContent)
}

/**
 * onClear runs on every edit, before the new text is validated; error is shown under the field.
 */
@Composable
internal fun ValidatedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes labelRes: Int,
    modifier: Modifier = Modifier,
    onClear: () -> Unit,
    error: String,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    imeAction: ImeAction = ImeAction.Next,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    app.ui.content.ValidatedTextField(
        text = value,
        onTextChanged = onValueChange,
        labelRes = labelRes,
        modifier = modifier,
        onTyped = onClear,
        errorMessage = error,
        capitalization = capitalization,
        imeAction = imeAction,
        visualTransformation = visualTransformation,
    )
}

@Composable
internal fun AlertBox(infoText: AnnotatedString, modifier: Modifier = Modifier) {
    InfoAlertBox(infoText = infoText, modifier = modifier)
}

/** A close button inset by padding on every side inside its parent. */
@Composable
internal fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    padding: Dp,
    showBackground: Boolean,
    tint: Color,
) {
    CloseButton(onClick = onClick, modifier = modifier.padding(padding), showBackground = showBackground, tint = tint)
}
