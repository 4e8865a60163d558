/*
 * Frames one step of the fuel setup flow in a single column. From the top, it shows a back header
 * with a progress bar under the fuel title, then the station name, then the step heading, then the
 * caller's content. Callers pass progress as the completed fraction and supply the step body as a
 * ColumnScope lambda.
 */
package app.fuel.setup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import app.ui.theme.LocalTypography

@Composable
fun StationStep(
    station: String,
    stepHeader: String,
    progress: Float,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    topBarAction: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        // The header title is the same fixed string for every step, so only the station and
        // heading below change.
        BackHeader(
            progress = progress,
            label = stringResource(R.string.fuel_title),
            onBackClick = onBackClick,
            topBarAction = topBarAction,
        )
        Text(
            text = station,
            modifier = Modifier.padding(top = 40.dp),
            style = LocalTypography.current.tinyParagraph
        )
        Text(
            text = stepHeader,
            modifier = Modifier.padding(bottom = 16.dp),
            style = LocalTypography.current.h2
        )
        // The content goes last, inside the same Column, so it can use ColumnScope modifiers such
        // as weight.
        content()
    }
}
