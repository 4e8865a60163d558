/*
 * Builds a full-width clickable row: a themed icon, a 24dp gap, then a text column that takes the
 * remaining width. TitleText stacks an optional caption, a bold title and an optional subtitle,
 * leaving out each null part, so a row has one to three lines. Colors and text styles come from
 * the AppColorsLocal and AppTypography composition locals.
 */
package app.customerservice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

object ServiceButtonComponent {

    @Composable
    internal fun ServiceButton(
        onClick: () -> Unit,
        iconRes: Int,
        title: String,
        modifier: Modifier = Modifier,
        caption: String? = null,
        subtitle: String? = null
    ) {
        // clickable sits before padding, so the 16dp inset is part of the tap area. The caller's
        // modifier is applied first.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The row aligns children to the top, but the icon overrides this with
            // CenterVertically, so it stays centered beside two or three text lines. Null
            // contentDescription marks the icon as decorative for accessibility.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = AppColorsLocal.current.iconColor,
                modifier = Modifier.align(Alignment.CenterVertically)
            )

            Spacer(Modifier.width(24.dp))

            // weight(1f) gives the text column all width left after the icon and spacer, so long
            // text wraps inside the row.
            TitleText(
                title = title,
                caption = caption,
                subtitle = subtitle,
                modifier = Modifier.weight(1f)
            )
        }
    }

    @Composable
    internal fun TitleText(
        title: String,
        caption: String?,
        subtitle: String?,
        modifier: Modifier = Modifier
    ) {
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // The caption appears above the title in the tiny paragraph style only when it is
            // non-null.
            if(caption != null){
                Text(text = caption,  color = AppColorsLocal.current.textColor, style = AppTypography.localTypography.current.tinyParagraph)
            }

            Text(text = title, color = AppColorsLocal.current.textColor, style = AppTypography.localTypography.current.mediumParagraphBold)

            if(subtitle != null) {
                Text(text = subtitle, color = AppColorsLocal.current.textColor, style = AppTypography.localTypography.current.tinyParagraph)
            }
        }
    }

}
