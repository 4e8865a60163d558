package app.account.legal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import app.ui.content.BottomSheetShape
import app.ui.theme.AppColorsLocal

/**
 * The sheet is 48dp shorter than the screen, e.g. an 800dp screen gives a 752dp sheet. Insets are
 * read here, so changes recompose it.
 */
@Composable
internal fun EditNameSheetRoute(
    paddingValues: State<PaddingValues>
) {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    EditNameSheet(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColorsLocal.current.surface, BottomSheetShape)
            .height((screenHeightDp - 48).dp),
        paddingValues = paddingValues.value
    )
}
