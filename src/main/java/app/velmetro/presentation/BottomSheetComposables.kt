/*
 * Holds two composable lambdas for bottom-sheet content. Each takes a NavBackStackEntry, reads the
 * screen height from LocalConfiguration, and renders one sheet with that entry passed through.
 */
package app.velmetro.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.fuel.setup.FleetCardPaymentBottomSheet
import app.fuel.setup.PumpSetupBottomSheet
import app.ui.content.withRoundedBackground

object BottomSheetComposables {
    /**
     * Renders FleetCardPaymentBottomSheet with a height of screen height minus 48 dp. For example,
     * an 800 dp screen gives 752 dp.
     */
    val bottomSheetLargeContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val configuration = LocalConfiguration.current
            FleetCardPaymentBottomSheet(
                modifier = Modifier
                    .fillMaxSize()
                    .withRoundedBackground()
                    .height((configuration.screenHeightDp - 48f).dp),
                navBackStackEntry = backStackEntry,
            )
        }

    /**
     * Uses the same sizing as the large variant. The only difference is that it renders
     * PumpSetupBottomSheet.
     */
    val bottomSheetSmallContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            val configuration = LocalConfiguration.current
            PumpSetupBottomSheet(
                modifier = Modifier
                    .fillMaxSize()
                    .withRoundedBackground()
                    .height((configuration.screenHeightDp - 48f).dp),
                navBackStackEntry = backStackEntry,
            )
        }
}
