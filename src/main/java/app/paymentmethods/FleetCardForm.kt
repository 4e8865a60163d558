package app.paymentmethods

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import c0.E
import components.AlertBox
import components.PinCodeField
import app.ui.content.TextButton
import components.takeDigits
import dk.q8.mobileapp.R
import payments.model.RegisterFleetCardParams
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import ui.rememberBiometricAuthenticator

/**
 * Save stays disabled until both fields hold non-whitespace text, valid is true and the caller
 * allows input.
 */
@Composable
fun ShowFleetCardForm(
    onSave: (RegisterFleetCardParams) -> Unit,
    clearCardNumberError: (String) -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    isEnabled: Boolean = true,
    cardNumberError: String = "",
    maxLength: Int = LocalContext.current.resources.getInteger(
        R.integer.fleet_card_number_max_length
    )
) {
    val focusManager = LocalFocusManager.current

    // The factories return Any, so each state needs this cast. rememberSaveable keeps the value
    // across recreation.
    val cardNumber = rememberSaveable(init = EmptyStringStateFactory) as MutableState<String>
    val cardHolderName = rememberSaveable(init = EmptyTextStateFactory) as MutableState<String>
    val valid = rememberSaveable(init = TrueStateFactory) as MutableState<Boolean>

    // isBlank treats whitespace-only input as empty, so "   " still keeps save disabled.
    val isButtonEnabled = cardHolderName.value.isNotBlank() &&
            cardNumber.value.isNotBlank() &&
            (valid.value && isEnabled)

    val authenticator = rememberBiometricAuthenticator()

    var isBiometricEnabled = rememberSaveable(init = FalseStateFactory) as MutableState<Boolean>

    Column(
        modifier =
            modifier
                .padding(horizontal = 16.dp)
                .E()
                .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.payment_fleetcard_title),
            style = AppTypographyLocal.current.titleStyle
        )
        Text(
            text = stringResource(R.string.payment_methods_fleetcard_field_card_number),
            modifier = Modifier.padding(bottom = 8.dp, top = 40.dp),
            style = AppTypographyLocal.current.labelStyle
        )

        // Only the filtered value, capped at maxLength, is stored. clearCardNumberError gets that
        // value on every edit, not the raw input.
        l0.a(
            value = cardNumber.value,
            onValueChange = {
                cardNumber.value = takeDigits(maxLength, it)
                clearCardNumberError.invoke(cardNumber.value)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
            visualTransformation = CardNumberTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            )
        )
        // The default error "" keeps the box hidden. Any non-blank message shows it.
        AnimatedVisibility(visible = cardNumberError.isNotBlank()) {
            AlertBox(
                Modifier.fillMaxWidth().padding(top = 4.dp),
                AppColorsLocal.current.alertBackground,
                true
            ) {
                Text(
                    cardNumberError,
                    color = AppColorsLocal.current.alertText
                )
            }
        }

        // This is the last field, so the keyboard offers Done instead of Next.
        PinCodeField(
            cardHolderName.value,
            { cardHolderName.value = it },
            imeAction = ImeAction.Done
        )

        // Empty row used only as vertical spacing
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp)) {
        }

        // The toggle only shows where biometry is available. The saved choice survives even when
        // the toggle is hidden.
        if (authenticator.isBiometryAvailable()) {
            FleetBiometryAlert(
                Modifier.fillMaxWidth().padding(bottom = 20.dp),
                isBiometricEnabled.value,
                { isBiometricEnabled.value = it }
            )
        }

        // Availability is checked again at click time, so a saved true is sent only if biometry is
        // still available.
        TextButton(
            modifier = Modifier.fillMaxWidth().h(56.dp),
            onClick = {
                onSave.invoke(
                    RegisterFleetCardParams(
                        cardNumber.value,
                        cardHolderName.value,
                        authenticator.isBiometryAvailable() && isBiometricEnabled.value
                    )
                )
            },
            enabled = isButtonEnabled,
            content = saveButtonContent
        )
        // This keeps the button clear of the caller's bottom inset. For example, 24dp of bottom
        // padding gives a 40dp spacer.
        Spacer(Modifier.e(padding.calculateBottomPadding() + 16.dp))
    }
}
