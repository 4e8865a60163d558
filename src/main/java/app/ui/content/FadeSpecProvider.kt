/*
 * Spec provider for Dp transitions: a default spring whose visibility threshold is
 * Dp.VisibilityThreshold, so animation settles once within that small distance.
 */
package app.ui.content

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal val FadeSpecProvider: @Composable Transition.Segment<*>.() -> FiniteAnimationSpec<Dp> = {
    spring(
        visibilityThreshold = Dp.VisibilityThreshold,
    )
}
