/*
 * Returns a bottom-sheet destination lambda that shows CardEntryScreen for a back stack entry. It
 * passes the entry source read from that entry's arguments and the sheet's current padding.
 */
package app.paymentmethods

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
import app.ui.content.withRoundedBackground

/**
 * The sheet is as tall as the screen less 48dp, so an 800dp screen gives a 752dp sheet. Because
 * sheetState.value is read inside the lambda, the content recomposes when the padding changes.
 */
fun BottomSheetContent(
    sheetState: State<PaddingValues>
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = { backstackEntry ->
    val configuration = LocalConfiguration.current

    CardEntryScreen(
        entrySource = CardNavArguments.getEntrySource(backstackEntry),
        modifier = Modifier
            .withRoundedBackground()
            .fillMaxWidth()
            .height((configuration.screenHeightDp - 48).dp),
        contentPadding = sheetState.value
    )
}
