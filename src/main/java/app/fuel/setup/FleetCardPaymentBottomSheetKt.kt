/*
 * Composable bottom sheet for paying for fuel with a fleet card, backed by a VelmetroViewModel
 * scoped to the given back stack entry. On entry it may show a biometric prompt and push the
 * matching card into a shared flow that the content reads. The content reports pin, plate,
 * reference and mileage through onContinue, which closes the sheet, checks pump, site and loaded
 * card, builds FleetCardVelmetroParams and launches the fleet card use case in the view model
 * scope. Switching biometry off resubmits the loaded payment method with biometry disabled.
 */
package app.fuel.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.velmetro.presentation.VelmetroViewModel
import app.velmetro.presentation.SessionActionsBuilder
import payment.PaymentMethod
import payments.model.BiometryEntry
import app.velmetro.usecase.FleetCardVelmetroUseCase
import app.biometric2.rememberBiometricAuthenticator
import app.paymentmethods.FleetCardPaymentBottomSheetContent
import app.navigation3.EntryPointEffect
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import app.biometric.BiometricResult
import logging.AppLogger
import dk.q8.mobileapp.R
import message.ErrorMessage
import ui.wash.LicensePlateInputState
import state.rememberLicensePlateInputState

/**
 * The fleet card payment bottom sheet layout. This holds information in regard to the fleet card flow
 *
 * @param modifier The layout modifier for the content holder.
 * @param navBackStackEntry The entry to use for the viewmodel holder.
 * @param viewModel The [VelmetroViewModel].
 */
@Composable
fun FleetCardPaymentBottomSheet(
    modifier: Modifier = Modifier,
    navBackStackEntry: NavBackStackEntry,
    viewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    val licensePlateState = rememberLicensePlateInputState()
    val biometricAuthenticator = rememberBiometricAuthenticator()

    // Remembered so that one flow instance survives recomposition, with the effect emitting into
    // it and the content collecting from it. With default settings a MutableSharedFlow keeps no
    // replay, so an entry emitted while nothing collects is dropped.
    val biometryEntries = remember { MutableSharedFlow<BiometryEntry>() }

    // Read at composition time; the effect and the loaded argument below both work from this
    // value.
    val fleetCardPayment = viewModel.selectedPaymentMethod

    // Keyed on the selected method and the option list, so the saved toggle resets whenever either
    // changes. It starts true only if some option's id equals the selected method's id: for
    // example, selected id 7 with options 3 and 7 gives true.
    var isBiometryEnabled by rememberSaveable(
        viewModel.selectedPaymentMethod,
        viewModel.paymentMethodOptions.value
    ) {
        mutableStateOf(
            value = viewModel.paymentMethodOptions.value.any { it.id == viewModel.selectedPaymentMethod?.id }
        )
    }

    // Asks for biometry and emits the selected fleet card when the prompt succeeds
    EntryPointEffect {
        // Without usable biometry the effect does nothing, and the content never receives an
        // entry.
        if (biometricAuthenticator.isBiometryAvailable()) {
            // Matches the options against the selected method captured at composition; if no
            // option has that id, no prompt is shown.
            val fleetCard =
                viewModel.paymentMethodOptions.value.firstOrNull { card ->
                    card.id == fleetCardPayment?.id
                }

            if (fleetCard != null) {
                // Any result other than BiometricResult.Success is only logged, and no card is
                // emitted.
                val result = biometricAuthenticator.authenticate(
                    title = ErrorMessage.ResourceText(resId = R.string.biometry_pay_title),
                    message = ErrorMessage.ResourceText(R.string.biometry_pay_subtitle),
                    negativeButtonText = ErrorMessage.ResourceText(R.string.biometry_button_cancel)
                )
                AppLogger.logger.info("Biometric prompt result for fuel purchase is: %s", result)

                if (result == BiometricResult.Success) {
                    biometryEntries.emit(value = fleetCard)
                }
            }
        }
    }

    // Shared by the close button and onContinue, which closes the sheet before it checks its
    // prerequisites.
    val onClose: () -> Unit = {
        viewModel.closeBottomSheet()
    }

    // The loaded argument is null unless the selected method is a FleetCardPaymentLoaded.
    FleetCardPaymentBottomSheetContent(
        modifier = modifier,
        loaded = fleetCardPayment as? PaymentMethod.FleetCardPaymentLoaded,
        vehicleNumber = licensePlateState,
        biometryData = biometryEntries,
        onCloseClick = onClose,
        showBiometry = isBiometryEnabled,
        biometricAuthenticator = biometricAuthenticator,
        onToggleBiometry = { toggle ->
            isBiometryEnabled = toggle
            if(!toggle) {
                // Only switching biometry off resubmits, and only when the selection is loaded.
                // Switching it on just flips local state, which onContinue later passes to
                // SessionActionsBuilder.
                val viewState = viewModel.selectedPaymentMethod as? PaymentMethod.FleetCardPaymentLoaded
                viewState?.let { payment ->
                    viewModel.submitPaymentMethod(
                        paymentMethod = payment,
                        isBiometryEnabled = false
                    )
                }
            }
        },
        onContinue = { pin: String, vehicleNumber: LicensePlateInputState, drivingLicense: String, mileage: Long? ->
        onClose.invoke()
        val vehicleNumberText = vehicleNumber.value
        val enableBiometry = isBiometryEnabled

        val pump = viewModel.selectedPump
        if(pump == null) {
            // Each missing prerequisite logs a warning and returns from the lambda without
            // launching anything; the sheet has already been closed at that point.
            AppLogger.logger.warn("Selected pump is null! Cannot prepare to fuel!")
            return@FleetCardPaymentBottomSheetContent
        }
        val site = viewModel.selectedCustomer
        if(site == null) {
            AppLogger.logger.warn("Selected station is null! Cannot prepare to fuel!")
            return@FleetCardPaymentBottomSheetContent
        }
        val fleetCardLoaded = viewModel.selectedPaymentMethod as? PaymentMethod.FleetCardPaymentLoaded
        if(fleetCardLoaded == null) {
            // Cast again at continue time; the entered pin goes into a copy of the loaded card
            // rather than the view model's selection.
            AppLogger.logger.warn("Selected payment method is null! Cannot prepare to fuel!")
            return@FleetCardPaymentBottomSheetContent
        }

        val params = FleetCardVelmetroUseCase.FleetCardVelmetroParams(
            site = site,
            vehicle = pump,
            fleetCard = fleetCardLoaded.copy(
                pin = pin
            ),
            fleetCardNumber = vehicleNumberText,
            optionalReference = drivingLicense,
            mileage = mileage
        )

        val scope = viewModel.viewModelScope

        viewModel.fleetCardUseCase.launchAsync(
            scope,
            params,
            SessionActionsBuilder(viewModel, params, enableBiometry)
        )
        },
    )

}
