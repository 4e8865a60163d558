/*
 * Holds reusable composable lambdas for the stations loading UI: a fixed-size card used as
 * AnimatedVisibility content, and the text label for the reload button.
 */
package app.stations.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.stations.cards.OmniCard
import androidx.compose.ui.res.stringResource
import dk.q8.mobileapp.R

internal object LoadingComposables {

    /**
     * The card fills the width and is 120 dp tall. Because padding is applied after the size, it
     * insets the card by 16 dp on each side within that box.
     */
    val visibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        OmniCard(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .padding(horizontal = 16.dp)
        )
    }

    // Content of the OmniPrimaryButton used to reload
    val reloadButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.loading_button_reload),
            modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}
