/*
 * Renders the payment methods route inside a column as sheet content. Its content padding comes
 * from a State, so a change in padding recomposes the sheet.
 */
package wash.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import app.paymentsheet.PaymentMethodsRoute
import app.ui.content.withRoundedBackground

/**
 * Bottom sheet content showing the payment methods with rounded corners, 48dp shorter than the screen.
 */
internal class WashBottomSheet(
    private val uiState: State<PaddingValues>
) {
    @Composable
    operator fun ColumnScope.invoke(
        navBackStackEntry: NavBackStackEntry
    ) {
        // The height is the current screen height in dp minus 48, for example 800dp gives 752dp.
        // Reading LocalConfiguration here makes the height follow configuration changes.
        PaymentMethodsRoute(
            modifier = Modifier.withRoundedBackground().height(
                Dp(LocalConfiguration.current.screenHeightDp.toFloat() - 48f)
            ),
            contentPadding = uiState.value,
            navBackStackEntry = navBackStackEntry
        )
    }
}
