/*
 * Collects a licence plate in a bottom sheet. LicensePlateScreen gets its view model through Koin,
 * using a store owner built from navBackStackEntry. It then seeds an input state from that view
 * model's priceFormatter and hands the state to LicensePlateField. The field only renders the form
 * and forwards clicks. On confirm, the screen validates the state, writes the value back to
 * priceFormatter and closes the sheet, in that order.
 */
package app.paymentsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.ui.content.CloseButton
import app.ui.content.OmniPrimaryButton
import app.ui.content.ValidatedTextField
import app.ui.content.rememberPlateValidator
import app.ui.content.roundedShape
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R
import formatting.formatPlateNumber
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import state.rememberLicensePlateInputState
import ui.wash.LicensePlateInputState
import wash.ui.WashCheckoutViewModel
import wash.ui.closeBottomSheet

@Composable
fun LicensePlateScreen(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    navBackStackEntry: NavBackStackEntry,
    viewModel: WashCheckoutViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry)),
) {
    // This is the seed value for the input state, read from the view model's priceFormatter before
    // anything is typed.
    val initialLicensePlate = viewModel.priceFormatter.currentValue()
    val licensePlate = rememberLicensePlateInputState(initialValue = initialLicensePlate)

    LicensePlateField(
        licensePlate = licensePlate,
        onClose = viewModel::closeBottomSheet,
        onConfirm = {
            if (licensePlate.validate()) {
                // The value is written back only when validate() returns true. On failure the
                // sheet stays open and nothing is stored.
                viewModel.priceFormatter.update(licensePlate.value)
                // This passes true, while the close button reaches closeBottomSheet through a
                // reference with no argument, so the two ways out make different calls.
                viewModel.closeBottomSheet(true)
            }
        },
        modifier = modifier,
        paddingValues = paddingValues,
    )
}

/**
 * Lays out the plate form from the state it is given and holds no state of its own. Text and error
 * live in licensePlate, and user actions leave only through onClose and onConfirm.
 */
@Composable
fun LicensePlateField(
    licensePlate: LicensePlateInputState,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
) {
    Surface(
        modifier = modifier,
        shape = roundedShape,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 16.dp,
                    end = 32.dp,
                ),
        ) {
            CloseButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(16.dp),
                showBorder = false,
                backgroundColor = AppColorsLocal.current.background,
            )

            Text(
                text = stringResource(R.string.wash_setup_confirm_license_plate_title),
                modifier = Modifier.padding(top = 4.dp),
                style = AppTypographyLocal.current.h2,
            )

            Text(
                text = stringResource(R.string.wash_setup_license_plate_subtitle),
                modifier = Modifier.padding(top = 16.dp),
                color = AppColorsLocal.current.secondaryText,
                style = AppTypographyLocal.current.mediumParagraph,
            )

            ValidatedTextField(
                input = licensePlate.value,
                onInputChanged = licensePlate::update,
                labelRes = R.string.payment_fleetcard_field_license_plate,
                modifier = Modifier.padding(top = 56.dp, bottom = 24.dp),
                onClearClicked = licensePlate::clearError,
                errorText = licensePlate.error.resolve(),
                validator = rememberPlateValidator(),
                visualTransformation = ::formatPlateNumber,
                capitalization = KeyboardCapitalization.Characters,
                imeAction = ImeAction.Done,
            )

            Spacer(Modifier.height(24.dp))

            OmniPrimaryButton(
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
            ) {
                Text(
                    text = stringResource(R.string.wash_setup_license_plate_button_next),
                )
            }

            // The bottom gap is the caller's bottom padding plus a fixed 40.dp. For example, 24.dp
            // of padding gives a 64.dp gap under the button.
            Spacer(Modifier.height(paddingValues.calculateBottomPadding() + 40.dp))
        }
    }
}
