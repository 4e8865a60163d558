/*
 * Groups header and message text styles with button height and top margin.
 */
package app.ui.content

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

internal data class ErrorStyling(
    val header: TextStyle,
    val message: TextStyle,
    val buttonHeight: Dp,
    val buttonMarginTop: Dp,
)
