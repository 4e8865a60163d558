/*
 * Supplies the step-change animation: the new content slides in from a positive offset equal to
 * its full width, and the old content slides out to the negative width. The scope is ignored, so
 * going back uses the same direction.
 */
package app.paymentsheet

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

object AnimatedContentTransitionSpec : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(`this$AnimatedContent`: AnimatedContentTransitionScope<*>): ContentTransform {
        return slideInHorizontally(initialOffsetX = IntValueMapper) togetherWith
            slideOutHorizontally(targetOffsetX = NegateIntMapper)
    }
}
