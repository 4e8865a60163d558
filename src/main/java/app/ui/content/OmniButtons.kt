/*
 * Gathers the app's button and card wrappers over Material components, each reading its colours
 * from AppColorsLocal so it follows whatever AppColors the theme provides. All three button
 * wrappers use the CircleShape stadium outline. The primary button fills with the primary colour,
 * the outline button draws a 1 dp border, and the text button only tints its content.
 * PrimaryButton and TextActionButton add nothing of their own and forward to the others. OmniCard
 * attaches click handling to a Box inside the card.
 */
package app.ui.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal

/** Top corners of the app's bottom sheets. */
val BottomSheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

/** The app's filled, stadium-shaped main action button. */
@Composable
fun OmniPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Read once per composition and used for all four colour slots below.
    val colors = AppColorsLocal.current
    // elevation = null removes Material's raised shadow. When disabled, the fill turns to the
    // divider colour and the content to textSubtle.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = CircleShape,
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.primary,
            contentColor = colors.onPrimary,
            disabledBackgroundColor = colors.divider,
            disabledContentColor = colors.textSubtle,
        ),
        content = content,
    )
}

/** Same as [OmniPrimaryButton]. */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = OmniPrimaryButton(onClick, modifier, enabled, content)

/** A stadium-shaped button with a border and no fill unless [containerColor] is given. */
@Composable
fun OmniOutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = AppColorsLocal.current.primary,
    enabled: Boolean = true,
    contentColor: Color = AppColorsLocal.current.primary,
    containerColor: Color = Color.Transparent,
    content: @Composable RowScope.() -> Unit,
) {
    // Only background and content colours are set, so the disabled colours are Material's outlined
    // defaults. The border keeps borderColor whether or not the button is enabled.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = CircleShape,
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
        ),
        content = content,
    )
}

/** A button drawn as its content alone, in the primary colour. */
@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Fully qualified to reach Material's TextButton, because this function shadows its name.
    androidx.compose.material.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonDefaults.textButtonColors(contentColor = AppColorsLocal.current.primary),
        content = content,
    )
}

/** A rounded surface card; clickable when [onClick] is given. */
@Composable
fun OmniCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    // Drawn with 16 dp corners and 2 dp elevation on the surface colour, the same colour AppColors
    // also exposes as cardBackground.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        backgroundColor = AppColorsLocal.current.surface,
        elevation = 2.dp,
    ) {
        // With no onClick the Box gets a plain Modifier, so the card takes no taps.
        Box(
            modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
            content = content,
        )
    }
}

/** A [TextButton] showing [text]. */
@Composable
fun TextActionButton(modifier: Modifier, text: String, onClick: () -> Unit, isEnabled: Boolean) {
    // isEnabled becomes the button's enabled flag.
    TextButton(onClick = onClick, modifier = modifier, enabled = isEnabled) {
        // Material's Text is used here, not the app's Text, so the label takes the button's
        // primary content colour instead of textPrimary.
        androidx.compose.material.Text(text)
    }
}
