/*
 * Animation spec provider returning a spring with default damping and stiffness for Float
 * transitions.
 */
package app.ui.content

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable

internal val DefaultSpecProvider: @Composable Transition.Segment<*>.() -> FiniteAnimationSpec<Float> = {
    spring()
}
