/*
 * Shows the rename card screen as bottom sheet content for a navigation entry. invoke reads the
 * card id argument from the entry and sizes the screen to the full width, with a rounded
 * background. It passes on the padding currently held in entryState.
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

class EntryBottomSheetContent(
    private val entryState: State<PaddingValues>
) {

    @Composable
    operator fun invoke(
        receiver: ColumnScope,
        navEntry: NavBackStackEntry
    ) {
        val configuration = LocalConfiguration.current
        // If this argument is absent, the `!!` below throws a NullPointerException.
        val entryId = navEntry.arguments?.getString(CardNavArguments.cardIdArg.name)
        // The height is the screen height minus 48 dp, so an 800 dp tall screen gives a 752 dp
        // sheet.
        val screenModifier = Modifier
            .withRoundedBackground()
            .fillMaxWidth()
            .height((configuration.screenHeightDp - 48).dp)

        RenameCardScreen(
            cardId = entryId!!,
            modifier = screenModifier,
            padding = entryState.value,
        )
    }
}
