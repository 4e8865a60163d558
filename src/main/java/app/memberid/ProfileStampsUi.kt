/*
 * Draws a profile stamp-card section: a title row with an info icon, a subtitle, and a row that
 * pairs a fixed grid of stamp slots with a gift image. ProfileStampsSection passes the collected
 * count down through GiftBadgeRow and StampGrid to StampsContent, which picks a check badge or a
 * numbered circle for each slot. DashboardBannerCard stands apart and wraps a dashboard UiState in
 * a clickable card.
 */
package app.memberid

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import account.DashboardData
import app.ui.content.OmniCard
import app.ui.content.UiStateContent
import uistate.UiState
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/**
 * memberCount is only formatted into the subtitle string; it does not set how many slots StampGrid
 * draws, which stays at its own rows * columns, 6 by default.
 */
@Composable
fun ProfileStampsSection(
    stampCount: Int,
    memberCount: Int = 6,
) {
    Column {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.profile_stamps_title),
                modifier = Modifier.weight(1f),
                style = AppTypography.current.title,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // With contentDescription null, accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(id = R.drawable.account_dashboard_info_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Top),
                tint = AppColorsLocal.current.primary,
            )
        }
        Text(
            text = stringResource(R.string.profile_stamps_subtitle, memberCount),
            color = AppColorsLocal.current.secondaryText,
            style = AppTypography.current.subtitle,
        )
        Spacer(modifier = Modifier.height(16.dp))
        GiftBadgeRow(stampCount = stampCount)
    }
}

@Composable
fun StampGrid(
    stampCount: Int,
    modifier: Modifier = Modifier,
    columns: Int = 3,
    rows: Int = 2,
) {
    // The fixed 144 by 88 dp box drives the layout: with Adaptive(36.dp) and 16 dp spacing the
    // grid fits (144 + 16) / (36 + 16) = 3 columns, and two rows take 36 + 16 + 36 = 88 dp. The
    // columns parameter does not reach GridCells, so it only changes the slot count below.
    Box(modifier = modifier.size(144.dp, 88.dp)) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(36.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = false,
        ) {
            // Example: stampCount = 2 gives check badges in slots 0 and 1 and numbered circles 3
            // to 6 in the rest; a count of 6 or more fills every slot, and zero or less fills
            // none.
            items(rows * columns) { index ->
                // Slots up to the current stamp count are shown as collected
                StampsContent(
                    stampCount = index + 1,
                    isComplete = index < stampCount,
                )
            }
        }
    }
}

@Composable
fun StampCheckBadge() {
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(AppColorsLocal.current.primary, CircleShape),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.account_dashboard_stamp_check_icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = Color.White,
        )
    }
}

@Composable
fun StampCountLabel(stampCount: Int) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(AppColorsLocal.current.secondaryBackground, CircleShape),
    ) {
        Text(
            text = stampCount.toString(),
            modifier = Modifier.align(Alignment.Center),
            color = AppColorsLocal.current.secondaryText,
            style = AppTypography.current.label,
        )
    }
}

/**
 * stampCount here is the one-based slot number to print, not the collected total; isComplete alone
 * decides which circle is drawn.
 */
@Composable
fun StampsContent(
    stampCount: Int,
    isComplete: Boolean,
) {
    if (isComplete) {
        StampCheckBadge()
    } else {
        StampCountLabel(stampCount = stampCount)
    }
}

@Composable
fun DashboardBannerCard(
    onBannerClick: () -> Unit,
    dashboard: UiState<DashboardData>,
    modifier: Modifier = Modifier,
) {
    OmniCard(modifier = modifier, onClick = onBannerClick) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // compact = true and the content lambda go straight to UiStateContent, which decides
            // what to draw for each state of dashboard.
            UiStateContent(
                state = dashboard,
                modifier = Modifier.fillMaxWidth(),
                compact = true,
                content = DashboardComposable.dashboardContent,
            )
        }
    }
}

@Composable
fun GiftBadgeRow(
    stampCount: Int,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth()) {
        StampGrid(
            stampCount = stampCount,
            modifier = Modifier.align(Alignment.Bottom),
        )
        // The weighted spacer pushes the gift image to the row's end; the fixed 16 dp spacer keeps
        // a minimum gap when the grid and image fill the width and the weight shrinks to nothing.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(16.dp))
        Image(
            painter = painterResource(id = R.drawable.account_dashboard_gift),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Bottom),
        )
    }
}
