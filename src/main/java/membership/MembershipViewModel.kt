/*
 * Holds the dependencies that the membership route calls directly, plus one Compose-observable UI
 * state that the route's sign-up callbacks write and its dialog reads.
 */
package membership

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.events.EventSink
import app.navigation.usecase.NavigateUseCaseBase
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import onboarding.domain.SignUpUseCase
import uistate.UiState
import usecase.UnitFlowUseCase

class MembershipViewModel(
    val membershipApi: NavigateUseCaseBase,
    val profileSource: SignUpUseCase,
    val errorMapper: ErrorMapper,
    val signUpErrors: BaseShowUseCase,
    val analytics: EventSink,
    val openUrlUseCase: UnitFlowUseCase,
) : ViewModel() {
    /**
     * Starts as Loaded(Unit) until a sign-up attempt replaces it.
     */
    val state = mutableStateOf<UiState<Unit>>(UiState.Loaded(Unit))
}
