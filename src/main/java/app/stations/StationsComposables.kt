/*
 * Defines two reusable composable lambdas for the stations list: a full-width padded "no results"
 * message, and a map preview content that renders StationsPreview with horizontal padding.
 */
package app.stations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import androidx.compose.ui.res.stringResource

object StationsComposables {

    /**
     * StationsPreview wraps noResultsPreviewContent in a Surface, so this lambda shows the
     * no-results message too, with only horizontal padding applied outside.
     */
    val mapPreviewContent: @Composable () -> Unit = {
        StationsPreview(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
    }

    val noResultsPreviewContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.stations_search_error_no_results),
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        )
    }
}
