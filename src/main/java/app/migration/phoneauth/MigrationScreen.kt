/*
 * Shows the migration welcome content and routes its actions through PhoneAuthViewModel,
 * MigrationPolicy and the current event tracker; the back button and system back both navigate
 * back.
 */
package app.migration.phoneauth

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import app.events.LoginEvent
import app.effects.currentTracker
import app.events.EventSink
import app.login.PhoneAuthViewModel
import app.migration2.MigrationScreens
import migration.MigrationPolicy
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel

@Composable
fun MigrationScreen(
  modifier: Modifier = Modifier,
  paddingValues: PaddingValues,
  viewModel: PhoneAuthViewModel = koinViewModel(),
  migrationPolicy: MigrationPolicy = koinInject(),
) {
  val tracker: EventSink = currentTracker()
  // On reject, the event is dispatched first, the email error is cleared next, and the policy
  // records the rejection before navigation goes home.
  MigrationScreens.MigrationWelcomeContent(
    paddingValues = paddingValues,
    modifier = modifier,
    onReject = {
      tracker.dispatch(LoginEvent.LoginMigrationReject)
      viewModel.clearEmailError()
      // Declining for good: the skip flag is stored and the old app's user is signed out.
      migrationPolicy.onMigrationRejected()
      viewModel.navigateHome()
    },
    onBack = viewModel::navigateBack,
    onBackPressed = viewModel::navigateBack,
  )
}
