/*
 * Holds reusable lazy-list item bodies for the home screen: a heading, a services subheading, an 8
 * dp gap and a full-width loading placeholder. Each value is a composable lambda with a
 * LazyItemScope receiver, so a list can pass it straight as an item's content and reuse one
 * instance across recompositions.
 */
package account.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.Text
import app.ui.content.LoadingIndicator
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R

internal object HomeComposables {
    val titleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.home_title),
            style = AppTypography.current.h1,
        )
    }

    val servicesTitleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.home_services_title),
            modifier = Modifier.padding(top = 8.dp),
            style = AppTypography.current.mediumParagraphBold,
        )
    }

    val spacerItem: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(8.dp)) }

    /**
     * The content slot shows only a loading indicator at the top-start corner. wrapContentHeight
     * lets the box shrink to the indicator instead of filling the viewport.
     */
    val contentItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            LoadingIndicator()
        }
    }
}
