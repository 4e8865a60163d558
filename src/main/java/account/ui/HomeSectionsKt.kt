/*
 * Draws a tappable home section row inside an OmniSection, with a 120 dp icon, a title that takes
 * the spare width and a trailing arrow.
 */
package account.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.Text
import app.ui.content.ArrowIcon
import app.ui.content.OmniSection
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography

// Renders nothing when enableAnimation is false
@Composable
internal fun showOmniSection(
	@StringRes text: Int,
	@DrawableRes icon: Int,
	ccClickListener: () -> Unit,
	modifier: Modifier = Modifier,
	enableAnimation: Boolean = true,
) {
	if (enableAnimation) OmniSection(
		modifier = modifier,
		enabled = false,
	) {
		// clickable comes before the paddings, so the padded area is part of the tap target and
		// shows the ripple.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.clickable(onClick = ccClickListener)
				.padding(vertical = 12.dp)
				.padding(start = 12.dp, end = 16.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// A null contentDescription marks the icon as decorative, so screen readers skip it
			// and read only the title.
			Image(
				painter = painterResource(id = icon),
				contentDescription = null,
				modifier = Modifier
					.size(120.dp)
			)

			// weight(1f) gives the title all the width left after the icon and arrow, which pushes
			// the arrow to the row's end; the 24 dp start padding separates the title from the
			// icon.
			Text(
				text = stringResource(text),
				style = AppTypography.current.sectionTitle,
				color = AppColorsLocal.current.titleText,
				modifier = Modifier
					.padding(start = 24.dp, end = 16.dp)
					.weight(1f)
			)

			ArrowIcon(
				contentColor = AppColorsLocal.current.iconTint,
			)
		}
	}
}
