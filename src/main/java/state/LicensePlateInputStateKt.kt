package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R
import ui.wash.LicensePlateInputState
import ui.wash.LicensePlateInputStateFactory

/**
 * A licence plate field that starts from initialValue and survives recreation; it is checked
 * against the app's licence plate pattern.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun rememberLicensePlateInputState(initialValue: String = ""): LicensePlateInputState {
    val pattern = stringResource(R.string.license_plate_regex)
    return rememberSaveable(saver = LicensePlateInputState.Saver as Saver<LicensePlateInputState, Any>) {
        LicensePlateInputStateFactory(pattern, initialValue)()
    }
}
