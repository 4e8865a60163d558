/*
 * Provides a rounded, clickable row frame with a trailing chevron, plus a label variant built on
 * it that centres text in the frame's middle slot.
 */
package app.fuel.setup

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/**
 * Clipping comes before clickable so the press ripple stays inside the same 16dp rounded shape the
 * border draws. By default the border uses the theme background colour.
 */
@Composable
fun SelectedItemFrame(
    modifier: Modifier = Modifier,
    borderColor: Color = AppColorsLocal.current.background,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    Row(
        modifier
            .border(1.5.dp, borderColor, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 48dp leading spacer and the chevron with its 32dp trailing spacer flank the weighted
        // content box. Content is therefore centred in the space between them, not across the
        // whole row.
        Spacer(Modifier.width(48.dp))
        Box(Modifier.weight(1f)) {
            content()
        }
        Icon(
            painterResource(R.drawable.ic_cheveron_down),
            contentDescription = null,
            tint = AppColorsLocal.current.icon
        )
        Spacer(Modifier.width(32.dp))
    }
}

@Composable
fun SelectableLabelItem(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SelectedItemFrame(modifier, onClick = onClick) {
        Text(
            label,
            modifier = Modifier.align(Alignment.Center),
            style = AppTypography.current.body
        )
    }
}
