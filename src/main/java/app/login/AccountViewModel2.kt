package app.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import errors.ErrorMapper
import launchers.AuthFlowLauncher
import navigator.Navigator
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import session.SessionRepository
import signup.SignUpRepository
import usecase.FeatureFlags

class AccountViewModel2(
    private val authRepository: ErrorMapper,
    private val signUpRepository: SignUpRepository,
    private val sessionRepository: SessionRepository,
    private val analytics: Navigator,
    private val preferences: AuthFlowLauncher,
    private val featureFlags: FeatureFlags
) : ViewModel() {

    /**
     * Compose-observable current user. It is null until a user is set, so readers must handle the
     * absent case.
     */
    val uiState = mutableStateOf<CurrentUser?>(null)
}
