/*
 * Keeps the current user as Compose state, filled in by the current-user use case started at
 * construction, and asks the navigator to show once an OK member is resolved.
 */
package account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import app.account.usecase.CurrentUserUseCase
import app.account.usecase.MarketingConsentsUpdateUseCase
import app.callbacks.RatingCallbacks
import app.navigation.usecase.NavigateUseCaseBase
import errors.ErrorMapper
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class AccountViewModel(
  errorMapper: ErrorMapper,
  private val userRepository: NavigateUseCaseBase,
  marketingConsentsUpdateUseCase: MarketingConsentsUpdateUseCase,
  currentUserUseCase: CurrentUserUseCase,
  private val navigator: RatingCallbacks,
) : ViewModel(),
  DefaultLifecycleObserver {

  val stateFlow = mutableStateOf<Any?>(null)
  val currentUser = mutableStateOf<CurrentUser?>(null)

  init {
    // Results arrive through CurrentUserUpdater, which stores the user and calls onUserResolved;
    // failures are only logged.
    currentUserUseCase.invoke(this) {
      onSuccess = CurrentUserUpdater(this@AccountViewModel)
      onError(CurrentUserErrorLogger)
    }
  }

  fun onUserResolved() {
    // A null user compares as not true, so nothing is shown.
    if (currentUser.value?.isOkMember() == true) {
      navigator.show()
    }
  }
}
