package app.memberid

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import dk.q8.mobileapp.R
import app.ui.theme.AppColorsLocal

/** The round arrow at the end of a card that leads on. */
@Composable
fun SwipeIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right_badge),
        contentDescription = null,
        modifier = modifier,
        tint = AppColorsLocal.current.primary,
    )
}
