/*
 * Holds the dependencies that the subscription handlers reach through it, plus the cancellation
 * state they write.
 */
package wash.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import app.events.EventSink
import app.navigation.usecase.NavigateUseCaseBase
import app.wash.usecase.CancelWashSubscriptionUseCase
import uistate.UiState

class SubscriptionViewModel constructor(
    val analytics: ErrorMapper,
    val subscriptionRepository: NavigateUseCaseBase,
    val cancelSubscriptionUseCase: CancelWashSubscriptionUseCase,
    val sessionUseCase: BaseShowUseCase,
    val eventLogger: EventSink,
) : ViewModel() {
    /**
     * Null until a cancel handler writes it; CancelSubscriptionError sets it to an error.
     */
    val cancelState = mutableStateOf<UiState<Unit>?>(null)
}
