package ui.wash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

/**
 * A license plate field checked against the app's license plate pattern, starting at
 * [initialValue] and kept across recreation.
 */
@Composable
fun rememberLicensePlateInputState(initialValue: String = ""): LicensePlateInputState {
    val resources = LocalContext.current.resources
    return rememberSaveable(saver = LicensePlateInputState.Saver) {
        LicensePlateInputState(resources).apply { value = initialValue }
    }
}
