/*
 * Two composables for a tappable row: a bold title, followed by an action label with a
 * right-pointing chevron. Both take their colours and text styles from the app theme locals.
 * TitledActionRow places an ActionButton at the trailing end and attaches the click handler to
 * that button.
 */
package account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R

@Composable
fun TitledActionRow(
    title: String,
    actionText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title takes weight 1f, so it fills all leftover width and pushes the action button to
    // the end of the row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = AppTypographyLocal.current.mediumParagraphBold
        )
        // Only the action button is clickable, so taps on the title do nothing.
        ActionButton(
            text = actionText,
            modifier = Modifier.clickable(onClick = onClick)
        )
    }
}

@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier
) {
    // The label and chevron sit 8dp apart and are centred vertically, and both use the action
    // colour.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = AppColorsLocal.current.action,
            style = AppTypographyLocal.current.smallParagraph
        )
        // The chevron has a null content description, so screen readers skip it and read only the
        // label.
        Icon(
            painter = painterResource(R.drawable.ic_cheveron_right),
            contentDescription = null,
            tint = AppColorsLocal.current.action
        )
    }
}
