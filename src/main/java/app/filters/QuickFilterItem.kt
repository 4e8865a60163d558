/*
 * Draws a collapsible section: a header row with a leading icon, the name and an expand or
 * collapse arrow, and below it content supplied by the caller. Tapping the header flips one
 * saveable expanded flag. That flag picks the arrow drawable and decides whether
 * AnimatedVisibility shows the content, so the two always agree.
 */
package app.filters

import app.ui.theme.LocalAppColors
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.localTypography
import dk.q8.mobileapp.R

@Composable
fun QuickFilterItem(
    name: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    filterList: @Composable ColumnScope.() -> Unit
) {
    // Held with rememberSaveable, so the open or closed state survives recomposition and
    // configuration changes. The selected argument is read only when the state is first created,
    // so passing a different selected later does not open or close the item.
    val expanded = rememberSaveable { mutableStateOf(selected) }
    Column(modifier = modifier) {
        // The whole header box is the click target, so a tap on the icon, the text or the arrow
        // all toggle the item.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { expanded.value = !expanded.value }
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 32.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = LocalAppColors.current.iconTint
                )
                // Weight 1f lets the name fill the free width and push the arrow to the end edge.
                // The 80dp minimum sets the header's least height.
                Box(
                    Modifier
                        .weight(1f)
                        .heightIn(min = 80.dp)
                ) {
                    Text(
                        name,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(horizontal = 24.dp),
                        style = localTypography.current.largeParagraphBold
                    )
                }
                // Shows the collapse drawable while expanded and the expand drawable otherwise.
                Icon(
                    painter = painterResource(if (expanded.value) R.drawable.station_services_collapse_icon else R.drawable.station_services_expand_icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = LocalAppColors.current.iconTint
                )

            }
        }

        // Once collapsed, the content plays its exit animation and then leaves composition.
        AnimatedVisibility(expanded.value) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
            ) {
                // Runs in this inner Column's scope, so the caller's items stack vertically above
                // the 8dp bottom padding.
                filterList()
            }
        }
    }
}
