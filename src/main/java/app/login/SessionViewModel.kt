package app.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.account.usecase.CurrentUserUseCase
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class SessionViewModel(
    currentUserUseCase: CurrentUserUseCase,
) : ViewModel() {

    /**
     * The signed-in user as the session holds it; null for a guest.
     */
    val currentUser = mutableStateOf<CurrentUser?>(null)

    /**
     * Subscribes to current user updates.
     */
    init {
        // This runs once per ViewModel instance. The ViewModel is passed as the owner and, through
        // SubscriptionInitializer, as the callback target.
        currentUserUseCase.invoke(this, SubscriptionInitializer(this))
    }
}
