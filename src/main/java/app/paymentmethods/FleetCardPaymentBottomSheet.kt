/*
 * Builds the fleet-card payment bottom sheet in Compose: a close bar, a scrolling form and a
 * continue button. FleetCardPaymentBottomSheetContent holds the PIN, driving licence and mileage
 * text as saveable state. The caller supplies the plate input state. All of these go down to the
 * stateless FleetCardPaymentForm, which shows only the fields the loaded card asks for through its
 * hasVehicleNumber, hasMileage and hasDrivingLicenseNumber flags. Values reach onContinue either
 * from the button or from a biometry flow that supplies the PIN.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import payment.PaymentMethod
import payments.model.BiometryEntry
import ui.wash.LicensePlateInputState
import app.biometric2.BiometricAuthenticator
import app.biometric2.rememberBiometricAuthenticator
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import app.ui.content.ValidatedTextField
import app.ui.content.OmniOutlineButton
import app.ui.content.PinCodeField as PinInputField
import app.ui.content.TopAppBar
import app.ui.content.roundedShape
import app.ui.content.TransformThenCallback
import formatting.formatPlateNumber

/**
 * Owns the typed form values and decides when continuing is allowed. The button and the biometry
 * flow both submit through onContinue with the same argument order.
 */
@Composable
fun FleetCardPaymentBottomSheetContent(
    loaded: PaymentMethod.FleetCardPaymentLoaded?,
    showBiometry: Boolean,
    biometryData: Flow<BiometryEntry>,
    onToggleBiometry: (Boolean) -> Unit,
    onContinue: (String, LicensePlateInputState, String, Long?) -> Unit,
    onCloseClick: () -> Unit,
    vehicleNumber: LicensePlateInputState,
    modifier: Modifier = Modifier,
    biometricAuthenticator: BiometricAuthenticator = rememberBiometricAuthenticator()
) {
    // rememberSaveable keeps typed values across configuration changes; each starts as an empty
    // string.
    var pin by rememberSaveable { mutableStateOf("") }
    var drivingLicence by rememberSaveable { mutableStateOf("") }
    var mileageInput by rememberSaveable { mutableStateOf("") }


    // Keyed on loaded and vehicleNumber, so a new card or plate state rebuilds the check, while
    // derivedStateOf re-reads pin, mileage and plate as they change. Example: with loaded null
    // both optional checks pass, so any non-blank PIN enables the button; with hasMileage true and
    // mileage "", the button stays disabled even with pin "1234".
    val continueEnabled = remember(loaded, vehicleNumber) {
        derivedStateOf {
            pin.isNotBlank()
                    && (
                    loaded?.hasVehicleNumber != true || vehicleNumber.validate()
                    )
                    && (loaded?.hasMileage != true || mileageInput.isNotBlank())
        }
    }

    // A PIN delivered through biometry is applied and, if the form is complete, submitted right away.
    LaunchedEffect(biometryData, continueEnabled) {
        // collectLatest drops the handling of an older entry when a newer one arrives, and the
        // effect restarts if biometryData or the continueEnabled object changes. The PIN is
        // written before the check so the check sees the biometric PIN; the other fields use
        // whatever is currently entered.
        biometryData.collectLatest { entry ->
            pin = entry.pin
            // When the form is incomplete, only the PIN is filled in and the user must finish the
            // form and press the button.
            if (continueEnabled.value)
                // Mileage text is parsed with toLongOrNull, so blank or non-numeric text is passed
                // as null; for example "12000" gives 12000 and "12a" gives null.
                onContinue(
                    entry.pin,
                    vehicleNumber,
                    drivingLicence,
                    mileageInput.toLongOrNull(),
                )
        }
    }

    Surface(modifier = modifier, shape = roundedShape) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(
                    top = 16.dp,
                    bottom = 32.dp
                )
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopAppBar(
                onCloseClick = onCloseClick,
                containerColor = AppColorsLocal.current.topBarColor,
            )

            Spacer(modifier = Modifier.height(32.dp))

            // showBiometry here comes from device capability, while the caller's showBiometry flag
            // becomes biometryEnabled, the toggle's state. weight(1f) lets the form fill the
            // height left over, which keeps the button below it.
            FleetCardPaymentForm(
                loaded = loaded,
                showBiometry = biometricAuthenticator.isBiometryAvailable(),
                biometryEnabled = showBiometry,
                pin = pin,
                vehicleNumber = vehicleNumber,
                mileage = mileageInput,
                drivingLicense = drivingLicence,
                onPinChange = { pin = it },
                onDrivingLicenceChange = { drivingLicence = it },
                onMileageChange = { mileageInput = it },
                onToggleBiometry = onToggleBiometry,
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 32.dp)
            )

            // Submits the current PIN, plate, licence and parsed mileage, but only while
            // continueEnabled allows it.
            OmniOutlineButton(
                onClick = {
                    onContinue(
                        pin,
                        vehicleNumber,
                        drivingLicence,
                        mileageInput.toLongOrNull(),
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = continueEnabled.value
            ) {
                Text(text = stringResource(R.string.payment_fleetcard_continue))
            }
        }
    }
}

/**
 * Draws the card only when the method is a FleetCardPaymentLoaded; for null or any other method
 * the box stays empty. The card gets a no-op click handler and uses the result of fractionalHeight
 * as its modifier.
 */
@Composable
fun FleetCardPaymentContainer(
    fleetCardPaymentLoaded: PaymentMethod?,
    modifier: Modifier = Modifier,
    fieldsWidthFactor: Float = 0.5f
) {
    BoxWithConstraints(modifier = modifier) {
        val fieldsWidth = fractionalHeight(fieldsWidthFactor)

        if (fleetCardPaymentLoaded is PaymentMethod.FleetCardPaymentLoaded) ShowFleetCard(
            card = fleetCardPaymentLoaded,
            onClick = {},
            modifier = fieldsWidth
        )
    }
}

/**
 * Static heading: the title and subtitle come from string resources, and theme locals supply the
 * typography and subtitle colour.
 */
@Composable
fun FleetCardPaymentTitle(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(id = R.string.payment_fleetcard_title),
            style = AppTypographyLocal.current.h2
        )

        Text(
            text = stringResource(id = R.string.payment_fleetcard_subtitle),
            modifier = Modifier.padding(
                top = 16.dp
            ),
            color = AppColorsLocal.current.subtitleColor,
            style = AppTypographyLocal.current.mediumParagraph
        )
    }
}

/**
 * Stateless: every value comes in as a parameter and every edit goes back through a callback. The
 * parent owns the state.
 */
@Composable
fun FleetCardPaymentForm(
    loaded: PaymentMethod.FleetCardPaymentLoaded?,
    showBiometry: Boolean,
    biometryEnabled: Boolean,
    pin: String,
    vehicleNumber: LicensePlateInputState,
    mileage: String,
    drivingLicense: String,
    onPinChange: (String) -> Unit,
    onDrivingLicenceChange: (String) -> Unit,
    onMileageChange: (String) -> Unit,
    onToggleBiometry: (Boolean) -> Unit,
    modifier: Modifier
) {
    // verticalScroll lets a tall form scroll within the weighted height its parent gives it.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        FleetCardPaymentTitle()

        FleetCardPaymentContainer(
            fleetCardPaymentLoaded = loaded,
            modifier = Modifier.padding(top = 32.dp)
        )

        PinInputField(pin, onPinChange)

        // The plate field reads its text and error from LicensePlateInputState and sends edits
        // back to it. formatPlateNumber is passed as the visual transformation, and the state's
        // clear method runs on typing.
        if (loaded?.hasVehicleNumber == true)
            ValidatedTextField(
                text = vehicleNumber.value,
                onTextChanged = vehicleNumber::onValueChange,
                labelRes = R.string.payment_fleetcard_field_license_plate,
                modifier = Modifier.padding(top = 24.dp),
                visualTransformation = ::formatPlateNumber,
                errorMessage = vehicleNumber.error.asString(),
                onTyped = vehicleNumber::clear,
                capitalization = KeyboardCapitalization.Characters
            )

        if (loaded?.hasMileage == true)
            // Mileage edits go through TransformThenCallback before reaching the parent's
            // onMileageChange.
            ValidatedTextField(
                text = mileage,
                onTextChanged = TransformThenCallback(onMileageChange, 12),
                labelRes = R.string.payment_fleetcard_field_mileage,
                modifier = Modifier.padding(top = 24.dp),
                keyboardType = KeyboardType.Number
            )

        // The driving licence field is the last text field, so it uses ImeAction.Done; edits are
        // wrapped in TransformThenCallback like the mileage field.
        if (loaded?.hasDrivingLicenseNumber == true)
            ValidatedTextField(
                text = drivingLicense,
                onTextChanged = TransformThenCallback(onDrivingLicenceChange, 10),
                labelRes = R.string.payment_fleetcard_field_driving_license,
                modifier = Modifier.padding(top = 40.dp),
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )

        // The biometry toggle appears only when the device reports biometry as available, and its
        // switch reflects the caller's enabled flag.
        if (showBiometry)
            FleetBiometryAlert(
                modifier = Modifier.padding(top = 24.dp),
                enabled = biometryEnabled,
                onToggleBiometry = onToggleBiometry
            )
    }
}
