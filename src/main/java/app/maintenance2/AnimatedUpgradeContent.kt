/*
 * Extension composable that fills the available space with a white Surface and shows the
 * force-upgrade content inside it, forwarding padding, scope, context and use case unchanged.
 */
package app.maintenance2

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import usecase.UnitFlowUseCase

@Composable
fun AnimatedVisibilityScope.AnimatedUpgradeContent(
    modifier: Modifier,
    scaffoldPadding: PaddingValues,
    coroutineScope: CoroutineScope,
    context: Context,
    unitFlowUseCase: UnitFlowUseCase
) {
    // fillMaxSize is chained after the caller's modifier, so the caller's modifiers apply first.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = Color.White
    ) {
        ForceUpgradeContent(scaffoldPadding, coroutineScope, context, unitFlowUseCase)
    }
}
