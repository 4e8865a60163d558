/*
 * Provides two Compose text inputs that share one layout: an optional leading slot drawn on top, a
 * BasicTextField wrapped in Material's TextFieldDecorationBox with zero content padding, and a
 * thin divider-colored underline beneath. ValueTextField works on a TextFieldValue, so the caller
 * owns selection and cursor. StringTextField works on plain String text and offers a trailing icon
 * slot. Both take the default h4 text style and the placeholder and divider colors from the app
 * theme's composition locals.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

/**
 * Because value is a TextFieldValue, edits report selection and composition too, and the caller
 * decides the cursor position; only value.text goes to the decoration box, which uses it to judge
 * whether the field is empty.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ValueTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    textStyle: TextStyle = AppTypography.localTypography.current.h4,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null
) {
    // One remembered source is shared by the field and its decoration box, so the box sees the
    // field's focus and press state; remember keeps the same instance across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The passed modifier sizes the whole column, leading slot and underline included, while the
    // field itself always fills the column's width.
    Column(modifier = modifier) {
        // Drawn above the field; the field then gets a top padding
        leadingIcon?.invoke()
        // With a leading slot the text starts 16dp below it, otherwise flush at the top; the same
        // visualTransformation goes to the decoration box so its emptiness check matches what is
        // drawn, and the label fills the placeholder slot, shown only while the text is empty.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().padding(top = if (leadingIcon != null) 16.dp else 0.dp),
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value.text,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    placeholder = label,
                    leadingIcon = placeholder,
                    contentPadding = PaddingValues(0.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        placeholderColor = AppColorsLocal.current.placeholder
                    )
                )
            }
        )
        // Underline below the field
        Spacer(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(1.5.dp)
                .background(AppColorsLocal.current.divider)
        )
    }
}

/**
 * Same layout over plain String text, so BasicTextField keeps selection internally; there is no
 * placeholder parameter, and trailingIcon is forwarded to the decoration box's trailing edge.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StringTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    textStyle: TextStyle = AppTypography.localTypography.current.h4,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null
) {
    // Shared between field and decoration box for the same reason as in ValueTextField.
    val interactionSource = remember { MutableInteractionSource() }
    // In both functions the underline sits 16dp below the field; padding comes before height and
    // background, so only the 1.5dp strip is painted and the gap stays transparent, adding 17.5dp
    // under the text.
    Column(modifier = modifier) {
        // Drawn above the field; the field then gets a top padding
        leadingIcon?.invoke()
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().padding(top = if (leadingIcon != null) 16.dp else 0.dp),
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    placeholder = label,
                    trailingIcon = trailingIcon,
                    contentPadding = PaddingValues(0.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        placeholderColor = AppColorsLocal.current.placeholder
                    )
                )
            }
        )
        // Underline below the field
        Spacer(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(1.5.dp)
                .background(AppColorsLocal.current.divider)
        )
    }
}
