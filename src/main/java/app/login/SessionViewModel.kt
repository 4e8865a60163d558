package app.login

import androidx.compose.runtime.mutableStateOf

@HiltViewModel
class SessionViewModel @Inject constructor(
    currentUserUseCase: CurrentUserUseCase,
    private val sessionRepository: SessionRepository
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Represents the current/temporary loading state of the application.
     */
    val loadingState = mutableStateOf<LoadingState?>(null)

    /**
     * Subscribes to current user updates.
     */
    init {
        // This runs once per ViewModel instance. The ViewModel is passed as the owner and, through
        // SubscriptionInitializer, as the callback target.
        currentUserUseCase.observeCurrentUser(this, SubscriptionInitializer(this))
    }
}
