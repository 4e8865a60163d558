package app.paymentmethods

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.events.EventSink
import app.navigation.usecase.NavigateUseCaseBase
import uistate.UiState
import app.usecase.BaseShowUseCase
import dk.q8.mobileapp.R
import errors.ErrorMapper
import payments.usecase.RegisterFleetCardUseCase

/**
 * Form state for adding a fleet card. The registration handlers read the mappers, baseShowUseCase
 * and submitState from here. cardNumberMaxLength is read once from resources, and submitState
 * starts as Loaded(Unit).
 */
class FleetCardViewModel(
    val resources: Resources,
    val repository: ErrorMapper,
    val fleetCardRepository: PaymentMethodErrors,
    val baseShowUseCase: BaseShowUseCase,
    val cardUseCase: NavigateUseCaseBase,
    val registerFleetCardUseCase: RegisterFleetCardUseCase,
    val analytics: EventSink
): ViewModel() {
    /**
     * The maximum length allowed for the fleet card number.
     */
    val cardNumberMaxLength = resources.getInteger(R.integer.fleet_card_number_max_length)

    /**
     * The state of the fleet card number.
     */
    val cardNumberState: MutableState<String?> = mutableStateOf("")

    /**
     * The state of the form submission.
     *
     * Error holds an error message on failure and a handler to retry the submission.
     */
    val submitState: MutableState<UiState<Unit>> = mutableStateOf(UiState.Loaded(Unit))
}
