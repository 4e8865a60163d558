/*
 * Lays out one vertically centred row: back button, title, and an optional close button.
 */
package app.velmetro.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.content.CloseButton
import app.ui.theme.AppColorsLocal
import app.ui.theme.LocalTypography
import dk.q8.mobileapp.R

/** The fuel screens' top bar: back, the title, and an optional close action at the end. */
@Composable
fun FuelTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    topBarAction: (() -> Unit)? = null,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick) {
            // No content description is given, so the back icon carries no spoken label of its
            // own.
            Icon(painterResource(R.drawable.nav_icon_back), contentDescription = null, tint = AppColorsLocal.current.onBackground)
        }
        // Weight 1f gives the title all the width the buttons leave, which keeps the close button
        // at the row's end.
        Text(title, style = LocalTypography.current.title, modifier = Modifier.weight(1f))
        // With a null topBarAction no close button is composed, and the title takes its space.
        topBarAction?.let { CloseButton(onClick = it) }
    }
}
