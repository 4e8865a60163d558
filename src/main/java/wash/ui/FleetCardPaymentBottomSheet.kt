/*
 * Shows the fleet card payment sheet for a wash checkout and starts the purchase from it. On
 * entry, if biometry is available and the selected payment method is in the method list, a
 * biometric prompt runs, and on success the matched entry is emitted into a shared flow handed to
 * the sheet content. The content's callbacks toggle the default-card flag, submit PIN, plate,
 * licence and odometer, or close the sheet. Submitting closes the sheet first, then launches the
 * fleet card purchase on the checkout view model's scope with a navigation callback.
 */
package wash.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import app.biometric.BiometricResult
import app.biometric2.BiometricAuthenticator
import logging.AppLogger
import app.navigation3.EntryPointEffect
import app.paymentmethods.FleetCardPaymentBottomSheetContent
import payments.model.BiometryEntry
import payment.PaymentMethod
import app.biometric2.rememberBiometricAuthenticator
import app.wash.usecase.PurchaseWashProductWithFleetCardUseCase.FleetCardPurchaseArg
import dk.q8.mobileapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import message.ErrorMessage
import org.koin.androidx.compose.koinViewModel
import ui.wash.LicensePlateInputState
import state.rememberLicensePlateInputState

@Composable
public fun FleetCardPaymentBottomSheet(
    modifier: Modifier = Modifier,
    navBackStackEntry: NavBackStackEntry,
    viewModel: WashCheckoutViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    val licensePlateState = rememberLicensePlateInputState(viewModel.priceFormatter.value)
    val biometricAuthenticator: BiometricAuthenticator = rememberBiometricAuthenticator()
    // Remembered so recomposition keeps one flow instance; a fresh flow each pass would split the
    // emitter from what the content holds.
    val _fleetCardFlow = remember { MutableSharedFlow<BiometryEntry>() }
    val selectedPaymentMethod = viewModel.getSelectedPaymentMethod()
    val fleetCardFlow = _fleetCardFlow
    val paymentMethods = viewModel.paymentMethods
    // Recomputed when the selected method or the list changes; true only when some listed method
    // shares the selected method's id.
    val hasDefaultCard = rememberSaveable(selectedPaymentMethod, paymentMethods.value) {
        mutableStateOf(paymentMethods.value.any { it.id == viewModel.getSelectedPaymentMethod()?.id })
    }
    EntryPointEffect {
        if (biometricAuthenticator.isBiometryAvailable()) {
            // Matching is by id, and it is the matched list entry, not the selected method, that
            // gets emitted.
            val fleetCardMatch = paymentMethods.value.firstOrNull { entry: BiometryEntry ->
                entry.id == selectedPaymentMethod?.id
            }
            if (fleetCardMatch != null) {
                val result = biometricAuthenticator.authenticate(ErrorMessage.ResourceText(R.string.biometry_pay_title), ErrorMessage.ResourceText(R.string.biometry_pay_subtitle), ErrorMessage.ResourceText(R.string.biometry_button_cancel))
                AppLogger.logger.info("Biometric prompt result for wash purchase is: %s", result)
                // Any other result, such as a cancel or a failure, emits nothing.
                if (result == BiometricResult.Success) {
                    fleetCardFlow.emit(fleetCardMatch)
                }
            }

        }

    }
    // Null when the selected method is not a loaded fleet card; the content receives it as is.
    val cardDetails = selectedPaymentMethod as? PaymentMethod.FleetCardPaymentLoaded
    FleetCardPaymentBottomSheetContent(cardDetails, hasDefaultCard.value, fleetCardFlow, { enabled: Boolean ->
        hasDefaultCard.value = enabled
        // Turning the toggle off also passes the card to updateCardDetails with false; turning it
        // on only changes the local flag.
        if (!enabled) {
            val paymentMethod = viewModel.getSelectedPaymentMethod()
            if (paymentMethod is PaymentMethod.FleetCardPaymentLoaded) {
                viewModel.updateCardDetails(paymentMethod, false)
            }

        }

    }, { pin: String, newVehicleNumber: LicensePlateInputState, drivingLicense: String, odometer: Long? ->
        viewModel.closeBottomSheet(false)
        // The sheet is already closed at this point, so a missing product or method below only
        // logs a warning and nothing is purchased.
        val vehicleNumber = newVehicleNumber.value
        val hasDefault = hasDefaultCard.value
        val product = viewModel.getSelectedProduct()
        if (product == null) {
            AppLogger.logger.warn("Selected product is null! Cannot proceed with wash purchase!")
        } else {
            // Read again at submit time instead of reusing cardDetails; any method that is not a
            // loaded fleet card stops here.
            val paymentMethod = viewModel.getSelectedPaymentMethod() as? PaymentMethod.FleetCardPaymentLoaded
            if (paymentMethod == null) {
                AppLogger.logger.warn("Selected payment method is null! Cannot proceed with wash purchase!")
            } else {
                // The PIN typed in the sheet is attached through copy(pin = pin) for this purchase
                // argument.
                val fleetCardArg = FleetCardPurchaseArg(product, paymentMethod.copy(pin = pin), vehicleNumber, viewModel.priceFormatter.value, drivingLicense, odometer)
                // hasDefault is read before launch and handed, with the same argument, to the
                // navigation builder.
                viewModel.purchaseWashProductWithFleetCard.launchAsync(viewModel.viewModelScope, fleetCardArg, EntryPointNavigationBuilder(viewModel, fleetCardArg, hasDefault))
            }

        }

    }, { viewModel.closeBottomSheet(false) }, licensePlateState, modifier, biometricAuthenticator)
}
