/*
 * Shows the fleet card entry form, checks the entered card number and starts registration.
 * CardEntryScreen connects CardForm's callbacks to the view model: system back and the top bar's
 * back button call navigateBack, and close calls navigateBackToCardList. On save, a failed check
 * writes a localized error into cardNumberState; otherwise the registration use case is launched.
 * The form's cardNumber is read back from that same cardNumberState, and ChoiceDialog follows
 * submitState.
 */
package app.paymentmethods

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.events.CardEvent
import dk.q8.mobileapp.R
import message.ErrorMessage
import message.ErrorMessage.ResourceText
import org.koin.androidx.compose.koinViewModel
import payments.model.RegisterFleetCardParams
import app.ui.content.ChoiceDialog
import app.ui.content.TopAppBar
import app.ui.content.roundedShape
import app.ui.theme.AppColorsLocal

@Composable
fun CardEntryScreen(
    entrySource: CardEvent.EntrySource,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    viewModel: FleetCardViewModel = koinViewModel<FleetCardViewModel>()
) {
    // A system back press uses the same navigateBack as the top bar's back button.
    BackHandler(onBack = viewModel::navigateBack)

    CardForm(
        modifier = modifier,
        paddingValues = contentPadding,
        onSave = { params ->
            val error: ErrorMessage? = when {
                // Only the length is checked. If cardNumberMaxLength were 16, a 15-digit entry
                // would get the invalid-number error, and any 16-character entry would go on to
                // registration.
                params.cardNumber.length != viewModel.cardNumberMaxLength -> {
                    ResourceText(
                        R.string.payment_methods_fleetcard_error_invalid_card_number
                    )
                }

                else -> null
            }
            if (error != null) {
                // The error is resolved to text with the view model's resources. It is then stored
                // in cardNumberState, the state the form below reads as cardNumber.
                val errorMessage = error.asString(viewModel.resources)
                viewModel.cardNumberState.value = errorMessage
            } else {
                // The call runs in viewModelScope, so it is cancelled when the view model is
                // cleared. FleetCardSetup receives the entry source, the params and the view
                // model.
                viewModel.registerFleetCardUseCase.launchAsync(
                    viewModel.viewModelScope,
                    params,
                    FleetCardSetup(entrySource, params, viewModel)
                )
            }
        },
        clearCardNumberError = viewModel::clearCardNumberError,
        onBackClick = viewModel::navigateBack,
        onCloseClick = viewModel::navigateBackToCardList,
        cardNumber = viewModel.cardNumberState.value.orEmpty()
    )

    // onDismissRequest does nothing, so a dismiss request leaves submitState unchanged.
    ChoiceDialog(viewModel.submitState.value, onDismissRequest = { })
}

@Composable
fun CardForm(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onSave: (RegisterFleetCardParams) -> Unit,
    clearCardNumberError: (String) -> Unit,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    cardNumber: String = ""
) {
    Surface(
        modifier,
        shape = roundedShape
    ) {
        Column(Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            TopAppBar(
                onBackClick = onBackClick,
                onCloseClick = onCloseClick,
                containerColor = AppColorsLocal.current.appBarTitle
            )

            Spacer(Modifier.height(32.dp))

            ShowFleetCardForm(onSave, clearCardNumberError, Modifier, paddingValues, true, cardNumber)
        }
    }
}
