package app.maintenance2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R

// Label shown inside the OmniPrimaryButton of the force-upgrade screen.
val forceUpgradeButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.force_upgrade_button_update))
}
