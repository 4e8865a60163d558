/*
 * Sizes the phone sheet to the screen height minus 48dp and passes the current insets on as
 * content padding.
 */
package app.account.legal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/** The phone sheet, 48dp shorter than the screen like the name sheet; insets read here. */
@Composable
internal fun PhoneNumberUpdateSheetRoute(
    paddingValues: State<PaddingValues>
) {
    // Read from the current configuration, so the height is recomputed after a configuration
    // change such as rotation.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    // For example, an 800dp tall screen gives a 752dp sheet.
    PhoneNumberUpdateBottomSheet(
        modifier = Modifier
            .fillMaxWidth()
            .height((screenHeightDp - 48).dp),
        contentPadding = paddingValues.value,
    )
}
