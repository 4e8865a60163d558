package designsystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.content.OmniOutlineButton
import app.ui.theme.AppColorsLocal

/**
 * One choice of a single-choice list: an outlined button that is filled in the primary colour
 * while selected.
 */
@Composable
fun OmniChooserButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    val colors = AppColorsLocal.current
    OmniOutlineButton(
        onClick = onClick,
        modifier = modifier,
        borderColor = if (selected) colors.primary else colors.divider,
        contentColor = if (selected) colors.onPrimary else colors.textPrimary,
        containerColor = if (selected) colors.primary else colors.background,
        content = content,
    )
}
