/*
 * Holds two empty composable lambdas, used as PrimaryButton's default header and footer slots.
 */
package onboarding2

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val transparentContent: @Composable () -> Unit = {}
    val defaultContent: @Composable () -> Unit = {}
}
