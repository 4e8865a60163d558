/*
 * Shows a bottom sheet where the user edits station filter groups in a local working copy and then
 * clears or applies them. The copy starts from appliedFilters and is replaced whenever the caller
 * passes a new list. Each group is drawn through FilterSection and FilterGroupSection, which hand
 * back a whole new filter list that replaces the copy. Closing navigates up without applying.
 * Clearing resets the copy through resetFilters. Applying passes the copy to filterStations and
 * then navigates up.
 */
package app.filters

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.StationFilterGroup
import usecase.invokeIn
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import app.ui.content.PrimaryButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import org.koin.compose.koinInject
import dk.q8.mobileapp.R

/**
 * Only the top and bottom of padding are used, on different elements; any horizontal padding in it
 * is ignored.
 */
@Composable
fun StationFiltersBottomSheet(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    navigateUseCase: NavigateUseCaseBase = koinInject(),
    appliedFilters: List<StationFilterGroup>,
    filterStations: (List<StationFilterGroup>) -> Unit
) {
    // Working copy of the filters; only handed to filterStations when applied
    val filters = remember { mutableStateOf(appliedFilters) }
    // Keyed on appliedFilters, so a new list from the caller overwrites the working copy and drops
    // any unapplied edits; remember alone would keep the first list for the life of this
    // composition.
    LaunchedEffect(appliedFilters) { filters.value = appliedFilters }
    // Click callbacks are not composable, so navigation from the close and apply actions is
    // launched in this scope.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    Surface(modifier = modifier, color = AppColorsLocal.current.sheetBackground) {
        // The bottom inset is applied inside the button row instead, so the bar's rounded
        // background still reaches the bottom edge of the sheet.
        Column(modifier = Modifier.padding(top = padding.calculateTopPadding()).fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)) {
                Text(
                    text = stringResource(R.string.stations_filters_title),
                    modifier = Modifier.padding(top = 20.dp).weight(1f),
                    style = AppTypographyLocal.current.title
                )
                // Navigates up without calling filterStations, so any edits made in the sheet are
                // discarded.
                Badge(
                    modifier = Modifier.padding(top = 13.dp).size(48.dp).clip(CircleShape)
                        .clickable { navigateUseCase.invokeIn(scope, UpDestination) },
                    backgroundColor = AppColorsLocal.current.background,
                    contentColor = MaterialTheme.colors.primary
                ) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
            // Passed to FilterGroupSection as a plain number through value, so indent receives 36
            // rather than a Dp.
            val itemSpacing = 36.dp
            // weight(1f) gives the scrolling list all height left between the header row and the
            // button bar, which keeps the buttons visible however many groups there are.
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp).weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // Every group receives the full current list, and its change callback stores the
                // returned list. Writing to the state recomposes the sheet with the updated
                // selections.
                filters.value.forEachIndexed { index, group ->
                    FilterSection(group.name, group.icon, Modifier.fillMaxWidth()) {
                        FilterGroupSection(group, filters.value, withToggleAll = false, indent = itemSpacing.value) {
                            filters.value = it
                        }
                    }
                    // Dividers go only between groups: with three groups lastIndex is 2, so
                    // dividers follow indices 0 and 1 but not the last group.
                    if (index < filters.value.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            color = AppColorsLocal.current.divider
                        )
                    }
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth().background(
                    AppColorsLocal.current.background,
                    RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = padding.calculateBottomPadding()
                    ),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Resets only the working copy; nothing reaches the caller and the sheet stays
                    // open until apply or close.
                    Button(
                        onClick = {
                            filters.value = filters.value.resetFilters()
                        },
                        modifier = Modifier.weight(1f).height(56.dp),
                        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                        shape = CircleShape,
                        border = BorderStroke(1.5.dp, MaterialTheme.colors.primary),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppColorsLocal.current.background),
                        contentPadding = PaddingValues(horizontal = 16.dp)
                    ) { FilterButtons.clearButtonContent(this) }
                    // filterStations runs before navigating up, so the caller receives the edited
                    // filters before the sheet is dismissed.
                    PrimaryButton(
                        onClick = {
                            filterStations(filters.value)
                            navigateUseCase.invokeIn(scope, UpDestination)
                        },
                        modifier = Modifier.weight(1f).height(56.dp)
                    ) { FilterButtons.applyButtonContent(this) }
                }
            }
        }
    }
}
