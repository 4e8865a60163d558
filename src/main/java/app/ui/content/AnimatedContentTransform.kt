/*
 * Supplies the transition for an animated content switch: whatever the initial and target states,
 * the old content fades out while the new content fades in.
 */
package app.ui.content

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

class AnimatedContentTransform : (AnimatedContentTransitionScope<*>) -> ContentTransform {

    override operator fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        // Ignores scope; every transition pairs the same fade in and fade out.
        return fadeIn() togetherWith fadeOut()
    }

    companion object {
        /**
         * Shared instance; the class holds no fields, so one object can serve every caller.
         */
        val instance = AnimatedContentTransform()
    }
}
