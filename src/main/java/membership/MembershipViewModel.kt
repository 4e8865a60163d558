package membership

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.navigation.usecase.NavigateUseCaseBase

class MembershipViewModel(
    val membershipApi: NavigateUseCaseBase,
    val profileSource: SignUpUseCase,
    val errorMapper: ErrorMapper,
    val signUpErrors: BaseShowUseCase,
    val analytics: EventSink,
    val openUrlUseCase: UnitFlowUseCase,
) : ViewModel() {
    /**
     * Starts as Loaded. Only the sign-up callbacks in MembershipRoute replace it.
     */
    val state = mutableStateOf<UiState<Unit>>(UiState.Loaded(Unit))
}
