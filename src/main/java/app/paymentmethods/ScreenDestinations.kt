package app.paymentmethods

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import cardsheet.CardSheet
import app.ui.content.withRoundedBackground

/**
 * Screen content for each card route, with route arguments read from the back stack entry.
 */
public object ScreenDestinations {
  public val listDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val source = CardNavArguments.getEntrySource(it)
    PaymentMethodListScreen(
      source,
      modifier = Modifier.fillMaxSize(),
    )
  }
  /**
   * The sheet is 48 dp shorter than the screen: on an 800 dp screen it is 752 dp tall.
   */
  public val addCardDestination: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    val configuration = LocalConfiguration.current
    val source = CardNavArguments.getEntrySource(it)
    PaymentMethodsScreen(
      source,
      modifier = Modifier
        .withRoundedBackground()
        .fillMaxWidth()
        .height((configuration.screenHeightDp - 48).dp)
    )
  }
  public val renameCardDestination: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    val configuration = LocalConfiguration.current
    CardScreen(
      cardId = it.arguments?.getString(CardNavArguments.cardIdArg.name)!!,
      modifier = Modifier
        .withRoundedBackground()
        .fillMaxWidth()
        .height((configuration.screenHeightDp - 48).dp)
    )
  }
  /**
   * Same height rule as the other sheets, but without the rounded background.
   */
  public val deleteCardDestination: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    val configuration = LocalConfiguration.current
    CardSheet(modifier = Modifier.fillMaxWidth().height((configuration.screenHeightDp - 48).dp))
  }
}
