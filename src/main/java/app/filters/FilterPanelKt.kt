/*
 * Draws a horizontally scrolling row of station filter chips, with a clear-all button in front.
 * FilterPanel turns the filter groups into a list of QuickFilter entries. It hands each entry to
 * FilterItem together with the shared onToggle callback. ClearButton shows only while some listed
 * filter is on. Chips keep no state of their own: whether a chip is on comes from its
 * StationFilter's on flag, so the row only changes when the caller passes in new groups.
 */
package app.filters

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.StationFilter
import app.model.StationFilterGroup
import app.navigation3.dropOmniShadow
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import androidx.compose.ui.graphics.Color

@Composable
fun FilterItem(data: QuickFilter, modifier: Modifier = Modifier, onToggle: (StationFilter) -> Unit) {

    val filter = data.filter
    val isOn = filter.on

    // Colors swap with the state. An on chip is filled with primary and draws its icon and label
    // in onPrimary, and an off chip does the reverse.
    val fillColor = if (isOn) {
        AppColorsLocal.current.primary
    } else {
        AppColorsLocal.current.onPrimary
    }
    val labelColor = if (isOn) {
        AppColorsLocal.current.onPrimary
    } else {
        AppColorsLocal.current.primary
    }

    val shape = CircleShape

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The shadow is drawn before the fill, and clip comes after the background, so the
        // clickable ripple stays inside the circle shape.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .dropOmniShadow()
                .background(fillColor, shape)
                .clip(shape)
                .clickable(enabled = !isOn) {
                    // Tapping the chip body only works while the chip is off, so any tap on an off
                    // chip turns it on through onToggle.
                    onToggle(data.filter)
                }
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Icon(
                    painter = painterResource(data.icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = labelColor
                )

                // With maxLines 1, the IntrinsicSize.Max width lets the label take its full
                // one-line width.
                Text(
                    text = filter.label,
                    color = labelColor,
                    style = AppTypography.current.smallParagraph,
                    maxLines = 1,
                    modifier = Modifier.width(IntrinsicSize.Max)
                )

                // For a chip that is on, this round close mark is the only tap target, and it
                // calls onToggle with the same filter.
                if (isOn) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .clickable {
                                onToggle(data.filter)
                            }
                            .background(AppColorsLocal.current.surface, shape)
                            .clip(shape)
                            .size(20.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null,
                            tint = Color.Black,
                            modifier = Modifier
                                .size(12.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The whole pill is clickable. The padded text sets its size when the caller asks for an
 * IntrinsicSize.Min width.
 */
@Composable
fun ClearButton(onClick: () -> Unit, modifier: Modifier = Modifier) {

    val shape = CircleShape

    Box(modifier, contentAlignment = Alignment.TopStart) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .dropOmniShadow()
                .fillMaxSize()
                .background(AppColorsLocal.current.onPrimary, shape)
                .clip(shape)
                .clickable(onClick = onClick)
        ) {
            Text(
                text = stringResource(R.string.stations_filters_button_clear),
                style = AppTypography.current.smallParagraph,
                color = AppColorsLocal.current.primary,
                modifier = Modifier.width(IntrinsicSize.Max).padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }
}

@Composable
fun FilterPanel(
    groups: List<StationFilterGroup>,
    commonFilters: List<CommonFilter>,
    horizontalPadding: Float,
    onClearAll: () -> Unit,
    onToggle: (StationFilter) -> Unit,
    modifier: Modifier = Modifier,
) {

    val scrollState = rememberScrollState()

    // Filters that are on or marked common, shown with the common icon or else the group's icon
    val quickFilters = remember(groups, commonFilters) {
        // The ids are kept as a list, so each membership test below scans it. If two entries share
        // an id, associate keeps the icon of the last one.
        val common = commonFilters.map(CommonFilter::id)
        val names = commonFilters.associate { it.id to it.icon }
        val out = mutableListOf<QuickFilter>()
        for (group in groups) {
            // A filter is kept if it is on or its id is common, and it appears only once even when
            // both hold. Output follows the group order, then the filter order within each group.
            // For example, an off filter listed as common gets the common icon, while an on filter
            // that is not common gets its group's icon.
            val list = group.filters.filter { it.on || it.filter in common }
            out += list.map { QuickFilter(names[it.filter] ?: group.icon, it) }
        }
        out
    }

    // This is true only when at least one filter is on. A row showing only common filters that are
    // off has no clear button.
    val showClearButton = remember(quickFilters) {
        quickFilters.any { it.filter.on }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .horizontalScroll(scrollState)
    ) {

        // The Float is read as dp. spacedBy also adds 8 dp after this spacer, so with
        // horizontalPadding 16 the first visible item starts 24 dp in.
        Spacer(Modifier.width(horizontalPadding.dp))

        AnimatedVisibility(
            visible = showClearButton
        ) {
            // The 40 dp height matches the chips so that the whole row lines up.
            ClearButton(onClick = onClearAll, modifier = Modifier.width(IntrinsicSize.Min).height(40.dp))
        }

        quickFilters.forEach {
            // Every chip gets the same 40 dp height, and its width follows its content.
            FilterItem(it, Modifier.width(IntrinsicSize.Min).height(40.dp), onToggle)
        }

        Spacer(Modifier.width(horizontalPadding.dp))
    }
}
