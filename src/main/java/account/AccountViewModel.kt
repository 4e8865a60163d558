package account

import androidx.activity.f0_2
import androidx.datastore.preferences.protobuf.t0_2
import androidx.lifecycle.f_2
import androidx.lifecycle.v0_2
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
) : v0_2(),
  f_2 {

  val stateFlow = t0_2.a<Any?>(null)
  /**
   * Stays null until the use case first delivers a user.
   */
  val currentUser = f0_2.p1<CurrentUser?>(null)

  init {
    // Subscribes at construction. A result updates currentUser and then triggers onUserResolved.
    // Errors are logged only.
    currentUserUseCase.d(this) {
      onSuccess = CurrentUserUpdater(this@AccountViewModel)
      setOnError(CurrentUserErrorLogger)
    }
  }

  fun onUserResolved() {
    // A null user does not count as a member.
    if (currentUser.value?.isOkMember() == true) {
      navigator.show()
    } else {
      navigator.show()
    }
  }
}
