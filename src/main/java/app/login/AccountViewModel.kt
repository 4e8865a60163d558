/*
 * A BankID flow runs in a fixed order: startBankId launches an order, stores its AuthMode in
 * bankIdOperation and copies the order's QR codes into qrCodeState. pollingHelper then hands each
 * collected result to onUserStatus. On completion, handleOperation signs up or logs in and goes
 * home; on failure, it shows an error message or the expired-code dialog. endBankId and
 * onQrCodeSheetDismissed tear the flow's state down, and onResume/onPause forward lifecycle events
 * to the poller.
 */
package app.login

import app.navigation2.Destination
import app.bankid.BankIdPollingHelper
import auth.AuthDefaults
import auth.BankIdAuthResult
import auth.CollectBankIdResult
import auth.LogInRequest
import auth.SignUpFactory
import app.message.DismissibleMessage
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.HomeDestination
import app.navigation2.NamedDestination
import account.DashboardData
import phoneauth.DashboardRepository
import app.navigation2.UpDestination
import app.stamps.BottomSheetDestination
import app.account.usecase.CurrentUserUseCase
import app.usecase.BaseShowUseCase
import bankid.qr.BankIdQrCode
import errors.ErrorMapper
import errors.toErrorMessage
import logging.AppLogger
import message.ErrorMessage
import phoneauth2.AuthFlow
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import uistate.UiState
import usecase.invokeIn
import dk.q8.mobileapp.R

/**
 * The account tab: the current user, the way to each account screen, and BankID log-in and
 * sign-up. bankIdOperation marks the flow awaiting a result and is cleared on completion or
 * failure.
 */
class AccountViewModel(
    val errorMapper: ErrorMapper,
    val navigator: NavigateUseCaseBase,
    private val collectUserDataUseCase: CollectUserDataUseCase,
    private val launchBankIdUseCase: LaunchBankIdUseCase,
    private val logInUseCase: BankIdLogInUseCase,
    private val signUpUseCase: BankIdSignUpUseCase,
    currentUserUseCase: CurrentUserUseCase,
    private val showUseCase: BaseShowUseCase,
    private val dashboardRepository: DashboardRepository,
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * The dialog state: startBankId's onStart sets IdleState, endBankId and the FAILED branch
     * reset it to Empty, and LoginFailureHandler also resets it through setDialogState.
     */
    val dialogState = mutableStateOf<UiState<Unit>>(UiState.Empty())

    /** The signed-in user; null for a guest. */
    val currentUser = mutableStateOf<CurrentUser?>(null)

    /** The user the member-id sheet shows. */
    val pendingState get() = currentUser

    /** The QR code to scan while an order waits; null when none is shown. */
    val qrCodeState = mutableStateOf<BankIdQrCode?>(null)

    /** The QR code sheet's dialog: an expired order's answer, until the sheet closes. */
    val qrCodeDialogState = mutableStateOf<UiState.Error<Unit>?>(null)

    /**
     * The helper fetches through collectUserDataUseCase and passes results to onUserStatus and
     * errors to CollectUserErrorReference. Its predicate flags PENDING results, and it runs in
     * viewModelScope with 1_000L as its last argument.
     */
    private val pollingHelper = BankIdPollingHelper<CollectBankIdResult>(
        "AccountViewModel",
        { collectUserDataUseCase(Unit) },
        BankIdPollingHandler(this),
        ::onUserStatus,
        CollectUserErrorReference(this),
        { AppLogger.i("onBankIdPollingTerminated()") },
        { it.status == CollectBankIdResult.Status.PENDING },
        viewModelScope,
        1_000L,
    )
    /** The polling helper, under the name ResetAndNavigateHandler uses. */
    internal val bankIdPoller get() = pollingHelper

    /**
     * Non-null while a BankID flow awaits its result.
     */
    private var bankIdOperation: AuthMode? = null
    /** Shows the order's QR code as it changes. */
    private var pollingJob: Job? = null

    init {
        // Runs at construction, after the property initializers above, so pollingHelper and the
        // state holders already exist when currentUserUseCase gets this view model.
        currentUserUseCase.invoke(this, CurrentUserObserverConfigurer(this))
    }

    /**
     * Every user-facing error goes through here as a DismissibleMessage; callers in this class
     * pass viewModelScope.
     */
    fun showMessage(error: ErrorMessage, scope: CoroutineScope) {
        showUseCase.invokeIn(scope, DismissibleMessage(error))
    }

    /**
     * All navigation below runs in viewModelScope through the shared navigator.
     */
    private fun navigate(destination: Destination) = navigator.invokeIn(viewModelScope, destination)

    fun navigateToLogIn() = navigate(app.login2.AuthRoute.LogInRoute)

    fun navigateToSignUp() = navigate(app.login2.AuthRoute.SignUpRoute)

    fun navigateToMembership() = navigate(AccountRoute.MembershipRoute)

    fun showMemberIdBottomSheet() = navigate(AccountRoute.MemberIdRoute)

    fun navigateToSettings() = navigate(NamedDestination.SettingsDestination)

    fun navigateToHistory() = navigate(NamedDestination.HistoryDestination)

    /**
     * Leads to PaymentsDestination, the same destination as navigateToPaymentMethods.
     */
    fun navigateToBank() = navigate(NamedDestination.PaymentsDestination)

    fun navigateToVouchers() = navigate(NamedDestination.VouchersDestination)

    fun navigateToPaymentMethods() = navigate(NamedDestination.PaymentsDestination)

    fun navigateToSupport() = navigate(NamedDestination.SupportDestination)

    /** How stamps work: the free products sheet, with the stamps onboarding above them. */
    fun navigateToRollingModelHowTo() = navigate(BottomSheetDestination.FreeProductsBottomSheet(detailedMode = true))

    /** The member's dashboard: rolling bar progress and coupons. */
    val dashboard = mutableStateOf<UiState<DashboardData>>(UiState.Empty())

    /**
     * No Loading state is set first, so the previous dashboard value stays visible until the
     * request either succeeds (Loaded) or throws (Error with a mapped message).
     */
    fun fetchDashboard() {
        viewModelScope.launch {
            dashboard.value = runCatching { dashboardRepository.getDashboard() }
                .fold({ UiState.Loaded(it) }, { UiState.Error(message = it.toErrorMessage(errorMapper)) })
        }
    }

    fun goBack() = navigate(UpDestination)

    /**
     * These forward calls only take effect if something registers this view model as a lifecycle
     * observer.
     */
    override fun onResume(owner: LifecycleOwner) {
        pollingHelper.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        pollingHelper.onPause()
    }

    /**
     * Log-in is always started in QR-code mode, so a failure in onUserStatus navigates home.
     */
    fun logInWithBankId() = startBankId(AuthMode.LogIn(withQrCode = true))

    fun signUpWithBankId(email: String, marketingConsent: Boolean) =
        startBankId(AuthMode.SignUp(marketingConsent, email, withQrCode = true))

    /** Starts an order, shows its QR code as it changes every second, and polls for the result. */
    private fun startBankId(mode: AuthMode) {
        launchBankIdUseCase.launchAsync(viewModelScope, Unit) {
            // Runs before the order exists, so the dialog leaves Empty while the launch is in
            // flight.
            onStart = { setDialogState(UiState.IdleState()) }
            // Any earlier QR collector is cancelled first, so only one job writes qrCodeState.
            // bankIdOperation is set before any result arrives, so onUserStatus knows which flow
            // to finish.
            onSuccess = { order ->
                bankIdOperation = mode
                pollingJob?.cancel()
                pollingJob = viewModelScope.launch { order.qrCode.collect { qrCodeState.value = it } }
                if (order is auth.AuthMode.ReviewerMode) {
                    // For a reviewer-mode order, polling is skipped: AuthDefaults.DEFAULT is
                    // passed straight to onUserStatus, which acts on that value's status.
                    onUserStatus(AuthDefaults.DEFAULT)
                } else {
                    pollingHelper.startPolling(false)
                }
            }
            // A failed launch never sets bankIdOperation, so later results find no operation to
            // finish.
            onError = InitBankIdFailureHandler(this@AccountViewModel, mode)
        }
    }

    fun handleCollectUserError(error: Throwable) {
        AppLogger.error(error, "Failed to collect user data from BankID!")
        // The flow is torn down before the message is shown, so the QR code and dialog are gone
        // when the error appears.
        endBankId()
        showMessage(error.toErrorMessage(errorMapper, BankIdErrorMapper2), viewModelScope)
    }

    fun onUserStatus(state: CollectBankIdResult) {
        // Read first because both endBankId and the FAILED branch clear bankIdOperation.
        val operation = bankIdOperation
        when (state.status) {
            CollectBankIdResult.Status.COMPLETE -> {
                endBankId()
                // The captured operation is used, since endBankId has just set the field to null.
                handleOperation(operation, state)
            }
            CollectBankIdResult.Status.FAILED -> {
                AppLogger.warn("BankID user status error! Operation=%s, User=%s", operation, state)

                // Unlike endBankId, this branch leaves qrCodeState untouched.
                pollingJob?.cancel()
                bankIdOperation = null
                dialogState.value = UiState.Empty(null)

                val status = state.state
                // An expired order with a live flow gets a dialog on the QR sheet instead of a
                // message; it only navigates home when onQrCodeSheetDismissed runs its dismissal.
                if (status == BankIdAuthResult.Error.TransactionExpired && operation != null) {
                    qrCodeDialogState.value = UiState.Error(
                        header = ErrorMessage.ResourceText(R.string.external_bank_id_qr_code_expired_title),
                        message = ErrorMessage.ResourceText(R.string.external_bank_id_qr_code_expired_subtitle),
                        onDismissRequest = ResetAndNavigateHandler(this, HomeDestination)
                    )
                } else {
                    val errorMessage = app.bankid2.BankIdErrorMapper.toStringRes(status)
                    showMessage(ErrorMessage.ResourceText(errorMessage), viewModelScope)

                    // A null operation makes this false, so a failure with no flow in progress
                    // only shows the message.
                    if (operation?.withQrCode == true) {
                        navigate(HomeDestination)
                    }
                }
            }
            // Nothing to do; the helper's predicate is the one that reacts to PENDING.
            CollectBankIdResult.Status.PENDING -> {}
        }
    }

    /**
     * Resets every piece of flow state: the operation, the QR collector, the shown code and the
     * dialog.
     */
    private fun endBankId() {
        bankIdOperation = null
        pollingJob?.cancel()
        qrCodeState.value = null
        setDialogState(UiState.Empty())
    }

    /**
     * The QR code sheet was closed: the order is no longer awaited, and an expired order's dialog
     * runs its dismissal.
     */
    fun onQrCodeSheetDismissed() {
        // The poller is stopped first, so no late result reaches onUserStatus after the state is
        // cleared.
        bankIdPoller.stop()
        endBankId()
        // Any pending expiry dismissal runs once, then is cleared so a second sheet close cannot
        // repeat it.
        qrCodeDialogState.value?.onDismissRequest?.invoke(Unit)
        qrCodeDialogState.value = null
    }

    /**
     * Sign-up sends the person and email, log-in the signature; either ends at home.
     */
    fun handleOperation(operation: AuthMode?, user: CollectBankIdResult) {
        // The operation is passed in rather than read, because callers clear bankIdOperation
        // first. A null email is sent as an empty string, and a null signature the same way; a
        // null operation does nothing.
        when (operation) {
            is AuthMode.SignUp -> signUpUseCase.launchAsync(
                viewModelScope,
                SignUpFactory.create(user, operation.email.orEmpty(), operation.marketingConsent, null),
            ) {
                // Both branches reset state through ResetStateAction when the request starts.
                onStart = ResetStateAction(this@AccountViewModel)
                onSuccess = { navigate(HomeDestination) }
                onError = { showMessage(it.toErrorMessage(errorMapper, BankIdErrorMapper2), viewModelScope) }
            }

            is AuthMode.LogIn -> logInUseCase.launchAsync(viewModelScope, LogInRequest(user.signature.orEmpty())) {
                onStart = ResetStateAction(this@AccountViewModel)
                onSuccess = { navigate(HomeDestination) }
                // Failures go to LoginFailureHandler, which can turn a missing account into
                // sign-up.
                onError = LoginFailureHandler(this@AccountViewModel)
            }

            null -> {}
        }
    }

    fun setDialogState(transform: UiState<Unit>) {
        dialogState.value = transform
    }
}
