package stations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/**
 * Contents of the buttons that switch the stations tab between the list and the map.
 */
val mapButtonComposable: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.stations_button_map), style = AppTypography.current.mediumParagraphBold)
}

val listButtonComposable: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.stations_button_list), style = AppTypography.current.mediumParagraphBold)
}
