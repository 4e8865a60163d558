/*
 * Lays out one titled filter group: a header row with an icon and a title, followed by whatever
 * rows the caller supplies, all in a single column.
 */
package app.filters

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

/**
 * A filter group in the filters sheet: its icon and title, then the group's own rows.
 */
@Composable
fun FilterSection(
    title: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier) {
        // The header spans the full width with 20dp side padding and 12dp vertical padding. Icon
        // and title sit 12dp apart and are centred vertically.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so screen readers announce
            // only the title.
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
            Text(text = title, style = AppTypography.current.mediumParagraphBold)
        }
        // The caller's rows run in the Column's ColumnScope, so they stack below the header and
        // can use column modifiers.
        content()
    }
}
