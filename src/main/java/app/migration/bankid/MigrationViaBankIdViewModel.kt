/*
 * Runs a polling flow for a pending operation and exposes its progress as Compose state.
 * PollingOperationHandler receives this view model through its callback objects, along with
 * viewModelScope and a five-second duration. A collection error is logged, turned into UiText and
 * shown through the navigation use case, and the state is then set to Completed with no data. The
 * overrides d and j forward to the handler's onResume2 and onPause2.
 */
package app.migration.bankid

import android.content.res.Resources

import androidx.activity.f0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.f_2
import androidx.lifecycle.viewModelScope

import app.bankid.BankIdAnalytics
import app.bankid.PelreTor
import app.bankid.BankIdSettings
import app.errors.ErrorResponseParser
import app.logging.AppLog
import app.messages.params.ShowMessageParams
import app.messages.usecase.ShowMessageUseCase
import app.migration.usecase.CollectUserStatusUseCase
import app.onboarding.common.OnboardingSessionStore
import app.operation.PendingOperation
import app.params.EmptyParams
import app.pkce.challenge.GenerateCodeChallengeUseCase
import app.pkce.verifier.GenerateCodeVerifierUseCase
import app.polling.PollingOperationHandler
import app.push.parser.PushPayloadParser
import app.tracking.Tracker
import app.ui.UiState
import app.ui.UiText
import app.usecase.CollectSessionTokenUseCase
import app.usecase.launchUseCase

import dk.q8.mobileapp.R

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Job

import se.q8.mobileapp.features.core.data.network.ErrorResponse

class MigrationViaBankIdViewModel(
    private val bankIdRepository: ErrorResponseParser,
    resources: Resources,
    val collectUserStatusUseCase: CollectUserStatusUseCase,
    val analytics: BankIdAnalytics,
    private val pelreTor: PelreTor,
    private val settings: BankIdSettings,
    val navigation: ShowMessageUseCase,
    val sessionStore: OnboardingSessionStore,
    val tracker: Tracker,
    collectSessionTokenUseCase: CollectSessionTokenUseCase,
    generateCodeVerifierUseCase: GenerateCodeVerifierUseCase,
    private val generateCodeChallengeUseCase: GenerateCodeChallengeUseCase,
    val gsonParser: PushPayloadParser,
) : ViewModel(), f_2 {

    // Maps the BankID error status 1009 to the generic BankID error message.
    private object BankIdErrorMapper : (Int, ErrorResponse?) -> UiText? {
        override fun invoke(code: Int, response: ErrorResponse?): UiText? {
            // A null response makes the safe call yield null, which never equals 1009, so it is
            // treated like any other status.
            if (response?.statusCode == 1009) {
                return UiText.StringResource(R.string.error_bank_id_generic)
            }

            // The code argument never affects the result. Only statusCode 1009 yields text.
            return null
        }
    }


    companion object {
        /**
         * The error is logged before any mapping, so it is recorded even if mapping fails. The
         * message is launched before the state becomes Completed.
         */
        fun handleCollectUserDataError(model: MigrationViaBankIdViewModel, error: Throwable) {
            AppLog.logException(error, "Failed to collect user data from BankID!")
            model.handleCollectError(error)
            model.setState(UiState.Completed<Unit>(null))
        }

        fun sendUserData(model: MigrationViaBankIdViewModel, userData: UiText) {
            launchUseCase(model.navigation, model.viewModelScope, ShowMessageParams(userData))
        }
    }

    var account: Job? = null

    init {
        f0_2.p1("")
    }

    /**
     * This is null until the first setState call. It is declared before operationHandler, so it is
     * already initialized when the handler receives this during construction.
     */
    val state: MutableState<UiState<Unit>?> = mutableStateOf(null)
    val analyticsState: MutableState<Any?> = mutableStateOf(null)

    /**
     * The arguments are a log tag, the start reference over pelreTor, four callback objects
     * sharing this view model, the IsUserActiveFilter, the scope to run in and a five-second
     * Duration.
     */
    private val operationHandler = PollingOperationHandler<PendingOperation>(
        "MigrationViaBankIdViewModel",
        StartMigrationReference(pelreTor),
        OnPollingStartedHandler(this),
        PollingTerminatedHandler(this),
        CollectUserStatusHandler(this),
        UserErrorHandler(this),
        IsUserActiveFilter,
        viewModelScope,
        5.seconds,
    )

    override fun d(owner: LifecycleOwner) {
        if (!operationHandler.wasPolling) {
            val pollingJob = operationHandler.pollingJob
            if (pollingJob != null && pollingJob.isActive) {
            }
        }
        operationHandler.onResume2()
    }

    /**
     * In this class, the handler is paused and resumed only through j and d.
     */
    override fun j(owner: LifecycleOwner) {
        operationHandler.onPause2()
    }

    fun startCollectUserStatus() {
        // Uses EmptyParams and reads no result here.
        launchUseCase(collectUserStatusUseCase, viewModelScope, EmptyParams)
    }

    fun setState(state: UiState<Unit>) {
        // mutableStateOf compares values structurally by default, so setting a value equal to the
        // current one does not notify observers.
        this.state.value = state
    }

    fun handleCollectError(error: Throwable) {
        val mapped = f0_2.T1(error, bankIdRepository, BankIdErrorMapper, 2)
        // Every error handled here produces a message through the navigation use case, whatever
        // text the mapping returns.
        sendUserData(this, mapped)
    }

    fun handleCollectUserStatusNull(pun: PendingOperation?) {
        AppLog.logMessage("Did call handleCollectUserStatus with null pendingOperation!")

        // Logging happens first, so the message is recorded before the IllegalStateException
        // reaches the caller.
        throw IllegalStateException("Did call handleCollectUserStatus with null pendingOperation!")
    }
}
