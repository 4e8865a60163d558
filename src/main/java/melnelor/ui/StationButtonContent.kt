/*
 * Picks a fuel onboarding button label from the station status and the signed-in user, then
 * renders it as text.
 */
package melnelor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import app.model.StationEvent

internal class StationButtonContent(
    val status: StationEvent,
    val currentUser: CurrentUser?,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Being at a station wins; otherwise a present user gets the find-station label. A user at
        // a station and a null user both get the start label.
        val resId = when {
            status is StationEvent.AtStation -> R.string.fuel_onboarding_button_start
            currentUser != null -> R.string.fuel_onboarding_button_find_station
            else -> R.string.fuel_onboarding_button_start
        }
        Text(text = stringResource(resId))
    }
}
