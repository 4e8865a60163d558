package app.login

import android.content.res.Resources
import app.navigation2.Destination
import app.bankid.BankIdPollingHelper
import auth.SignUpFactory
import app.message.DismissibleMessage
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import usecase.UnitFlowUseCase
import usecase.NoOpBuilderAction
import app.navigation.usecase.NavigateUseCaseBase
import app.account.usecase.CurrentUserUseCase
import app.usecase.BaseMessageUseCase
import app.usecase.BaseShowUseCase
import onboarding2.OnboardingStorage
import errors.ErrorMapper
import dk.q8.mobileapp.R
import kotlin.time.Duration.Companion.seconds

/**
 * Drives BankID flows from the account screen. bankIdOperation marks the flow awaiting a result
 * and is cleared on completion or failure.
 */
class AccountViewModel(
    val errorMapper: ErrorMapper,
    resources: Resources,
    val navigator: NavigateUseCaseBase,
    private val loadUserUseCase: LoadUserUseCase,
    private val collectUserDataUseCase: CollectUserDataUseCase,
    private val launchBankIdUseCase: LaunchBankIdUseCase,
    private val signUpUseCase: SignUpUseCase,
    private val messageUseCase: BaseMessageUseCase,
    val featureFlags: OnboardingStorage,
    currentUserUseCase: CurrentUserUseCase,
    private val showUseCase: BaseShowUseCase,
    private val logoutUseCase: UnitFlowUseCase,
    private val mobilityLogoutUseCase: MobilityLogoutUseCase,
    val session: Session,
) : ViewModel(), DefaultLifecycleObserver {
    val dialogState = mutableStateOf<UiState<Unit>?>(null)
    val pendingState = mutableStateOf("")
    val isLoading = mutableStateOf(false)
    val infoDialogState = mutableStateOf<Any?>(null)

    val qrCodeDialogState = mutableStateOf<UiState.Error<Unit>?>(null)

    /**
     * Polls collectUserData every second in viewModelScope. The callbacks route back into this
     * view model.
     */
    private val pollingHelper = BankIdPollingHelper<CurrentUser>(
        "AccountViewModel",
        CollectUserDataCall(collectUserDataUseCase),
        BankIdPollingTerminatedReference(this),
        HandleCollectUserStatusReference(this),
        CollectUserErrorReference(this),
        SuspendInvokeReference(this),
        IdleState,
        viewModelScope,
        1.seconds,
    )

    /**
     * Non-null while a BankID flow awaits its result. onResume uses it to decide whether to
     * collect user data.
     */
    private var bankIdOperation: State? = null
    private var pendingDialog: DismissibleMessage? = null
    private var pollingJob: Job? = null

    companion object {
        @JvmStatic
        fun AccountViewModel.onCollectFailure(error: Throwable) {
            logger.error(error, "Failed to collect user data from BankID!")

            val message = error.toErrorMessage(errorMapper)
            showMessage(message, viewModelScope)

            // Cleared so a later onResume does not collect data again for the failed flow.
            bankIdOperation = null
            dialogState.value = UiState.Idle(null)
        }

        @JvmStatic
        fun AccountViewModel.onUserStatus(state: CurrentUser) {
            // Captured before the field is cleared, so handleOperation and the expiry dialog still
            // see the original operation.
            val operation = bankIdOperation
            // Statuses other than Complete and Error are ignored here.
            when (state.status) {
                CurrentUserStatus.Complete -> {
                    bankIdOperation = null
                    dialogState.value = UiState.Idle(null)

                    handleOperation(operation, state)
                }

                CurrentUserStatus.Error -> {
                    logger.warn("BankID user status error! Operation=%s, User=%s", operation, state)

                    pollingJob?.cancel()
                    bankIdOperation = null
                    dialogState.value = UiState.Idle(null)

                    val status = state.state
                    // An expired request with a known operation gets a dialog whose dismissal
                    // resets and navigates. Any other error shows a message and returns home only
                    // for QR-code flows.
                    if (status == SignUpStatus.Expired && operation != null) {
                        qrCodeDialogState.value = UiState.Error(
                            title = ErrorMessage.StringRes(R.string.external_bank_id_qr_code_expired_title),
                            message = ErrorMessage.StringRes(R.string.external_bank_id_qr_code_expired_subtitle),
                            onDismissRequest = ResetAndNavigateHandler(this, operation)
                        )
                    } else {
                        val errorMessage = status.toStringRes()
                        showMessage(ErrorMessage.StringRes(errorMessage), viewModelScope)

                        if (operation?.isWithQrCode == true) {
                            navigateToHome()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    init {
        currentUserUseCase.observe(this, CurrentUserObserverConfigurer(this))
    }

    fun showMessage(error: ErrorMessage, scope: CoroutineScope) {
        val message = DismissibleMessage(error)
        pendingDialog = message
        showUseCase.dispatch(scope, message, NoOpBuilderAction)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Both values are read before pollingHelper.onResume(), so they reflect the state from
        // before resuming.
        val hasBankIdOperation = bankIdOperation != null
        val isPolling = pollingHelper.wasPolling || pollingHelper.pollingJob?.isActive == true
        pollingHelper.onResume()

        // With an operation pending and polling active, the one-off collect call is skipped.
        // Without an operation nothing is collected.
        if (
            hasBankIdOperation
            && isPolling
        ) {
            logger.debug("onResume(): Will skip collectUserData call due to polling in progress.")
            return
        }

        if (hasBankIdOperation) {
            collectUserDataUseCase.launch(viewModelScope, CollectUserDataConfigurer(this))
        }
    }

    private fun startMobilityFlow(user: CurrentUser?, destination: Destination) {
        launchBankIdUseCase.dispatch(
            viewModelScope,
            BankIdRequest(user?.phoneNumber ?: "")
        ) { options ->
            options.onSuccess = MobilityFlowSuccess(this, destination)
            options.onStart = BankIdStartHandler(this)
            options.onError = LoginFailureHandler(this)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        pollingHelper.onPause()
    }

    private fun navigateToHome() {
        navigator.dispatch(viewModelScope, HOME)
    }

    /**
     * Onboarding signs up and then goes HOME. Error restarts the mobility flow. A null or any
     * other operation does nothing.
     */
    fun handleOperation(operation: State?, user: CurrentUser?) {
        when (operation) {
            is State.Onboarding -> {
                val destination = HOME
                val request = SignUpFactory.create(user, null, false, null)
                signUpUseCase.dispatch(viewModelScope, request, SignUpResultHandler(this, user, destination))
            }

            is State.Error -> {
                startMobilityFlow(user, HOME)
            }
        }
    }

    fun setDialogState(transform: UiState<Unit>) {
        dialogState.value = transform
    }
}
