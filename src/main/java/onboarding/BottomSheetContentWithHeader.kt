package onboarding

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
import app.onboarding.OnboardingScreen
import app.ui.content.withRoundedBackground

/**
 * Onboarding sheet content. Its height is the screen height less 48 dp, e.g. 800 dp gives a 752 dp
 * sheet. Padding is read from paddingValues, so a change in it recomposes the sheet.
 */
fun BottomSheetContentWithHeader(
    paddingValues: State<PaddingValues>,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val windowInfo = LocalConfiguration.current

    OnboardingScreen(
        navBackStackEntry = navBackStackEntry,
        contentPadding = paddingValues.value,
        modifier = Modifier
            .withRoundedBackground()
            .fillMaxWidth()
            .height((windowInfo.screenHeightDp - 48).dp),
    )
}
