/*
 * Composable label showing the localized continue text in h1 style.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/**
 * As a RowScope extension it can be called only within row content.
 */
@Composable
fun RowScope.ContinueButtonContent() {
    Text(
        text = stringResource(R.string.payment_fleetcard_button_continue),
        style = AppTypography.localTypography.current.h1
    )
}
