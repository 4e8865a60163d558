/*
 * Shows a horizontally snapping row of station cards, plus a loading spinner and an error card,
 * and keeps the row in step with a shared focus in both directions. Focus events from stationFocus
 * are copied into lastFocus, and whenever that value or the list changes, the row animates to the
 * focused station's index. When a scroll stops, the snapped card's station becomes snappedStation,
 * but only once some focus has arrived. Each new snappedStation is sent back through requestFocus,
 * tagged with the scroller source. Both MutableStates belong to the caller, which can read and
 * reset them.
 */
package app.stations.controls

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import logging.AppLogger
import app.model.Station
import app.ui.content.TextButton
import uistate.UiState
import app.ui.theme.AppTypography
import com.google.android.gms.maps.model.LatLng
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo
import dev.chrisbanes.snapper.rememberLazyListSnapperLayoutInfo
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import dk.q8.mobileapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import stations.StationFocus
import stations.StationSource

@OptIn(ExperimentalSnapperApi::class)
@Composable
fun StationsHorizontalScroller(
    modifier: Modifier = Modifier,
    userLatLng: LatLng?,
    loading: UiState<*>,
    lastFocus: MutableState<StationFocus?>,
    snappedStation: MutableState<Station?>,
    stations: List<Station>,
    stationFocus: Flow<StationFocus>,
    requestFocus: (StationFocus) -> Unit,
    onStationDetailsClick: (Station) -> Unit
) {
    val sheetState = rememberLazyListState()
    val snapperLayoutInfo = rememberLazyListSnapperLayoutInfo(sheetState)
    // Recomputed only when the stations key changes, so the row's visibility follows the list.
    val isEmpty = remember(stations) {
        stations.isEmpty()
    }
    // The constant key builds the clamp once. For a fling starting at index 5, a target of 12
    // becomes 8 and a target of 0 becomes 2.
    val snapIndex = remember(3) {
        { _: SnapperLayoutInfo, startIndex: Int, targetIndex: Int ->
            // a single fling moves at most 3 items away from where it started
            targetIndex.coerceIn(startIndex - 3, startIndex + 3)
        }
    }
    // The fling snaps to whole items and uses the clamp above to limit how far one fling travels.
    val flingBehavior = rememberSnapperFlingBehavior(snapperLayoutInfo, snapIndex = snapIndex)

    // The effect restarts only when a different Flow instance is passed. collectLatest stores each
    // emission, which then drives the scroll effect below.
    LaunchedEffect(stationFocus) {
        stationFocus.collectLatest { focus -> lastFocus.value = focus }
    }

    // Reruns on every new focus value and every list change, so a focus that arrives before its
    // station is loaded is applied once the list contains it.
    LaunchedEffect(lastFocus.value, stations) {
        val focusSource = lastFocus.value ?: return@LaunchedEffect
        val focusStation = focusSource.station ?: return@LaunchedEffect
        // indexOf matches by equality, and a focused station that is not in the list returns -1
        // and is ignored.
        val position = stations.indexOf(focusStation)
        if (position == -1) return@LaunchedEffect
        // With no snapped item yet (nothing laid out), no scroll is attempted.
        val currentItem = snapperLayoutInfo.currentItem ?: return@LaunchedEffect
        // Skipping the scroll when already on the item avoids starting a needless scroll. Any
        // scroll started here ends by triggering the snap effect below.
        if (currentItem.index != position) {
            sheetState.animateScrollToItem(position)
        }
    }

    // Keyed on the scroll flag, this runs at each start and each stop, and does work only on the
    // stop.
    LaunchedEffect(sheetState.isScrollInProgress) {
        if (!sheetState.isScrollInProgress) {
            val currentItem = snapperLayoutInfo.currentItem ?: return@LaunchedEffect
            AppLogger.d("Snapped item at index %d - station %s last focus source is %s", currentItem.index, stations.getOrNull(currentItem.index), lastFocus.value?.source)
            // Until the first focus arrives, a stopped scroll records nothing, so the first layout
            // does not push a focus out.
            if (lastFocus.value == null) return@LaunchedEffect
            // getOrNull guards against a snapped index beyond a list that has since shrunk.
            val station = stations.getOrNull(currentItem.index) ?: return@LaunchedEffect
            snappedStation.value = station
        }
    }

    // Runs for each new snapped station. A null value sends nothing.
    LaunchedEffect(snappedStation.value) {
        AppLogger.d("Snapped station changed to %s", snappedStation)
        snappedStation.value?.let { station -> requestFocus(StationFocus(station, StationSource.SCROLLER)) }
    }

    // The spinner is tied to IdleState. Its fade-in waits 500 ms, and it fades out over 300 ms.
    AnimatedVisibility(
        visible = loading is UiState.IdleState,
        enter = fadeIn(animationSpec = tween(delayMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 300))
    ) {
        LoadingComposables.visibilityContent(this)
    }

    AnimatedVisibility(
        visible = loading is UiState.Error,
        enter = fadeIn(animationSpec = tween(delayMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 300))
    ) {
        // pull an optional retry callback from the error state (may be null)
        val retryCallback = (loading as? UiState.Error)?.onRetry
        Card(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp)) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(R.string.loading_error_title), textAlign = TextAlign.Center, style = AppTypography.localTypography.current.mediumParagraphBold)
                Text(text = stringResource(R.string.stations_error_failed), textAlign = TextAlign.Center, style = AppTypography.localTypography.current.smallParagraph)
                // The retry button and its spacer appear only when the error state carries a
                // callback.
                if (retryCallback != null) {
                    Spacer(Modifier.height(12.dp))
                    TextButton(onClick = retryCallback, modifier = Modifier.height(28.dp)) {
                        LoadingComposables.reloadButtonContent(this)
                    }
                }
            }
        }
    }

    // The row is hidden while the list is empty and fades in 500 ms after stations arrive.
    AnimatedVisibility(
        visible = !isEmpty,
        enter = fadeIn(animationSpec = tween(delayMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 300))
    ) {
        // BoxWithConstraints supplies the maxWidth that StationsRowContent uses to size each card.
        BoxWithConstraints(modifier = modifier) {
            LazyRow(
                state = sheetState,
                flingBehavior = flingBehavior,
                content = StationsRowContent(
                    stations = stations,
                    listState = this,
                    location = userLatLng,
                    onStationClick = onStationDetailsClick
                )
            )
        }
    }
}
