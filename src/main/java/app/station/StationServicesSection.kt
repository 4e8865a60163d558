/*
 * Draws a collapsible list of station services: a tappable header with an icon, a title and an
 * expand or collapse arrow, and below it an animated list of check-marked labels. One expanded
 * flag drives both the arrow drawable and whether the list is shown, and each tap on the header
 * flips it.
 */
package app.station

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.model.StationServiceItem
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

@Composable
fun ExpandableSection(
    name: String,
    iconRes: Int,
    items: List<StationServiceItem>,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the open or closed state across recomposition and activity
    // recreation; every section starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }

    Column(modifier = modifier) {
        // Header row toggles the expanded state
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded },
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With the default 24dp icon size, this vertical padding makes the header row at least
            // 72dp tall, giving a large tap target.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = AppColorsLocal.current.iconTint,
                modifier = Modifier.padding(vertical = 24.dp),
            )
            // weight(1f) lets the title take all leftover width, which pushes the arrow icon to
            // the end of the row.
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                style = AppTypography.current.largeParagraphBold,
            )
            Icon(
                painter = painterResource(
                    id = if (expanded) R.drawable.station_services_collapse_icon
                    else R.drawable.station_services_expand_icon
                ),
                contentDescription = null,
                tint = AppColorsLocal.current.iconTint,
                modifier = Modifier.size(16.dp),
            )
        }
        // The list slides in and out instead of appearing at once; with an empty items list, an
        // expanded section shows only its 8dp bottom padding.
        AnimatedVisibility(visible = expanded) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The 48dp start inset equals the header's 24dp icon plus its 24dp spacing, so
                // each check icon lines up under the header title.
                items.forEach { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 48.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.station_details_check_icon),
                            contentDescription = null,
                            tint = MaterialTheme.colors.primary,
                            modifier = Modifier.size(16.dp),
                        )
                        // Labels use the secondary text colour and a lighter style so they read as
                        // subordinate to the bold header title.
                        Text(
                            text = item.label,
                            color = AppColorsLocal.current.secondaryText,
                            style = AppTypography.current.mediumParagraph,
                        )
                    }
                }
            }
        }
    }
}
