/*
 * Holds one lambda that wraps OmniCardContent, shared as the loading card's content.
 */
package app.home.station

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal val omniCardContent: @Composable BoxScope.() -> Unit = {
    OmniCardContent()
}
