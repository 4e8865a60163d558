/*
 * Renders a station's opening-hours block: a header row with the open or closed status, an
 * optional next-event message and a chevron toggle, above a collapsible list of weekday, Saturday
 * and Sunday hours. OpeningHoursSection owns the single expanded flag. Tapping the chevron flips
 * it, which both swaps the chevron icon and shows or hides the list. Each list row is drawn by
 * LabeledValue.
 */
package app.station

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import app.model.OpeningStatus
import app.model.StationOpeningTimes
import app.model.TimeRange

/**
 * Draws one label and value line. Both texts get a weight of 1f, so each takes half the row width
 * and the values line up in one column across the three day rows.
 */
@Composable
fun LabeledValue(
    @StringRes label: Int,
    value: TimeRange?
) {
    Row {
        Text(
            text = stringResource(label),
            modifier = Modifier.weight(1f),
            style = AppTypography.current.mediumParagraph
        )
        // A missing time range is shown as closed
        Text(
            text = value?.text ?: stringResource(R.string.stations_details_opening_hours_status_closed),
            modifier = Modifier.weight(1f),
            style = AppTypography.current.mediumParagraph
        )
    }
}

@Composable
fun OpeningHoursSection(
    times: StationOpeningTimes,
    status: OpeningStatus?,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the expanded flag across recreation such as rotation, and the section
    // starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Comparing against true and false explicitly means a null status shows neither the
            // opened nor the closed label.
            if (status?.isOpen == true) {
                // This label uses a fixed colour, while the closed label below takes the theme's
                // error colour.
                Text(
                    text = stringResource(R.string.stations_details_status_opened),
                    color = Color(0xFF1A7844),
                    style = AppTypography.current.mediumParagraph,
                )
            } else if (status?.isOpen == false) {
                Text(
                    text = stringResource(R.string.stations_details_status_closed),
                    color = AppColorsLocal.current.error,
                    style = AppTypography.current.mediumParagraph,
                )
            }

            // A non-null nextEventMessage also proves status is non-null, so the lines below read
            // status directly. The dot separator appears only together with the message.
            if (status?.nextEventMessage != null) {
                Text(
                    text = "·",
                    style = AppTypography.current.mediumParagraph,
                )
                // nextEventMessage is a string resource id formatted with nextEvent as its
                // argument, and an empty string is passed when nextEvent is null.
                Text(
                    text = stringResource(status.nextEventMessage, status.nextEvent ?: ""),
                    style = AppTypography.current.mediumParagraph,
                )
            }
            // The 32 dp clickable box gives a larger tap area than the 16 dp icon centred inside
            // it.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clickable {
                        expanded = !expanded
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The chevron points up while the list is open and down while it is closed.
                Icon(
                    painter = painterResource(
                        id = if (expanded) {
                            R.drawable.ic_cheveron_up
                        } else {
                            R.drawable.ic_cheveron_down
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColorsLocal.current.icon,
                )
            }
        }
        // AnimatedVisibility animates the day list in and out whenever expanded flips, instead of
        // it appearing or vanishing at once.
        AnimatedVisibility(visible = expanded) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Each day passes its possibly null range, and LabeledValue shows the closed text
                // for a null one.
                LabeledValue(R.string.stations_details_opening_hours_label_weekday, times.weekday)
                LabeledValue(R.string.stations_details_opening_hours_label_saturday, times.saturday)
                LabeledValue(R.string.stations_details_opening_hours_label_sunday, times.sunday)
            }
        }
    }
}
