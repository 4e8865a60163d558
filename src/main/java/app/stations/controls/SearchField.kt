/*
 * Draws a single-line text input with a search icon at the start and a clear button at the end,
 * built from BasicTextField with Material's TextFieldDecorationBox. The field is controlled: it
 * shows the value passed in and reports every edit, including clearing, through onValueChange. The
 * caller must therefore hold the text and pass the new value back for it to appear.
 */
package app.stations.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/**
 * The opt-in covers TextFieldDecorationBox, which is experimental Material API. With the default
 * Unspecified backgroundColor, the caller's colour choice decides whether a background is drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchField(
    value: String,
    modifier: Modifier = Modifier,
    placeholder: (@Composable () -> Unit)? = null,
    backgroundColor: Color = Color.Unspecified,
    onValueChange: (String) -> Unit
) {
    // Remembered so the same instance survives recomposition; it is passed only to the decoration
    // box.
    val interactionSource = remember { MutableInteractionSource() }

    // Clear button, shown only while there is text
    val trailingIconContent: @Composable () -> Unit = {
        if (value.isNotEmpty()) {
            // Tapping clears the text by sending an empty string through onValueChange. Clipping
            // to the circle before clickable keeps the touch ripple round. The final 6 dp padding
            // shrinks the glyph to 12 dp inside the 24 dp circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp)
                    .background(AppColorsLocal.current.onSurface.copy(alpha = 0.2F), CircleShape)
                    .clip(CircleShape)
                    .clickable { onValueChange("") }
                    .padding(6.dp),
                tint = AppColorsLocal.current.icon
            )
        }
    }

    // The same backgroundColor is painted behind the field in a circle shape and passed to the
    // decoration colours. All indicator colours are transparent, so no underline shows. Only end
    // padding is set; spacing at the start comes from the leading icon's own padding.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(backgroundColor, CircleShape),
        textStyle = AppTypography.current.smallParagraph,
        singleLine = true,
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                placeholder = placeholder,
                leadingIcon = SearchIconComposables.searchIconContent,
                trailingIcon = trailingIconContent,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = backgroundColor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                contentPadding = PaddingValues(end = 16.dp)
            )
        }
    )
}
