/*
 * Draws one filter group as a column of clickable checkbox rows, optionally headed by a toggle-all
 * row. The composable holds no state of its own. Each click builds a new copy of the full group
 * list, where only the entry equal to this group is replaced, and passes it to onUpdate. The
 * caller must feed the updated list back in for the checkboxes to change.
 */
package app.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.StationFilter
import app.model.StationFilterGroup
import app.ui.content.ToggleControls
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/**
 * The filters list is the caller's complete list of groups. Rows are indented by indent dp, so
 * nested groups can be offset.
 */
@Composable
fun FilterGroupSection(
    group: StationFilterGroup,
    filters: List<StationFilterGroup>,
    withToggleAll: Boolean,
    indent: Float,
    onUpdate: (List<StationFilterGroup>) -> Unit,
) {
    if (withToggleAll) {
        // For an empty group, all returns true, so the header shows as checked. A click then
        // computes nextOn as false and maps an empty list, which leaves the group unchanged.
        val allChecked = group.filters.all { it.on }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable(onClick = {
                    onUpdate(filters.map { g ->
                        if (g == group) {
                            // Checks every filter unless all are already checked, then unchecks them
                            val fl = g.filters
                            // Example: filters [on, off] give nextOn true, so both become on.
                            // Filters [on, on] give false, so both become off.
                            val nextOn = fl.any { !it.on }
                            g.withFilters(
                                fl.map { it.copyWithOn(nextOn) }
                            )
                        } else g
                    })
                }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(indent.dp))
            // The checkbox change callback is a no-op because the whole Row's clickable handles
            // the tap. The checkbox only reflects allChecked.
            ToggleControls.animatedCheckbox(allChecked, {}, Modifier, false)
            Text(
                text = stringResource(R.string.filter_toggle_all),
                modifier = Modifier.padding(start = 28.dp, end = 32.dp),
                style = AppTypography.current.mediumParagraph
            )
        }
    }

    // Each row toggles just its own filter through withToggledFilter. The lambda captures the
    // filter and group from this composition.
    for (filter in group.filters) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable(onClick = {
                    onUpdate(filters.map { g ->
                        if (g == group) g.withToggledFilter(filter) else g
                    })
                }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(indent.dp))
            ToggleControls.animatedCheckbox(filter.on, {}, Modifier, false)
            Text(
                text = filter.label,
                modifier = Modifier.padding(start = 28.dp, end = 32.dp)
            )
        }
    }

    // Trailing 16dp space separates this group from whatever follows.
    Spacer(modifier = Modifier.height(16.dp))
}
