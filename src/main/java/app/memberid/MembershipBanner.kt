/*
 * Displays a full-width banner image that the user can tap. MembershipBanner wraps
 * MembershipBannerImage in a ClickableSurface and passes each tap to the caller's callback.
 */
package app.memberid

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.content.ClickableSurface
import app.ui.theme.AppColorsLocal
import dk.q8.mobileapp.R

@Composable
fun MembershipBanner(
    onBannerClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ClickableSurface(
        modifier = modifier,
        onClick = onBannerClick,
    ) {
        // The caller's modifier goes to the clickable surface, so size and padding set by the
        // caller apply to the whole tap target.
        MembershipBannerImage()
    }
}

@Composable
fun MembershipBannerImage() {
    // The box fills the width and paints the theme background, so the space beside a narrower
    // image matches the screen.
    Box(
        modifier = Modifier.fillMaxWidth().background(AppColorsLocal.current.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image is centred even though the box says TopStart, and the 8dp top padding pushes
        // it down. A null contentDescription makes screen readers skip it.
        Image(
            painter = painterResource(R.drawable.account_membership_banner),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.Center),
        )
    }
}
