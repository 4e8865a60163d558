/*
 * Animation spec provider returning a default spring for Float transitions, the same as
 * DefaultSpecProvider.
 */
package app.ui.content

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

internal val ZeroSpecProvider: @Composable Transition.Segment<*>.() -> FiniteAnimationSpec<Float> = {
    spring()
}
