/*
 * Builds the navigation destination content for the name-editing sheet, sizing it from the screen
 * height and passing the current insets on as padding.
 */
package app.account.legal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.ui.content.bottomSheetBackground

/**
 * Returns a lambda, so the insets State is read during composition. The sheet height is the screen
 * height minus 48dp, so a screen of 800dp gives a 752dp sheet.
 */
internal fun EditNameSheetRoute(
    insetsState: State<PaddingValues>
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    EditNameSheet(
        modifier = Modifier
            .fillMaxWidth()
            .bottomSheetBackground()
            .height((screenHeightDp - 48).dp),
        paddingValues = insetsState.value
    )
}
