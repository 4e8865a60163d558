package cardsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

/** The order-card sheet: its title. */
@Composable
fun CardSheet(modifier: Modifier = Modifier) {
    Column(modifier = modifier.padding(24.dp)) {
        Text(
            text = stringResource(R.string.payment_methods_button_order_card),
            style = AppTypography.localTypography.current.h3,
        )
    }
}
