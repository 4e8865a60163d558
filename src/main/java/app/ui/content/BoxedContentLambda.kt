/*
 * Adapts a content function that takes a RowScope into a (Composer, Int) function, binding the
 * scope and flag values given at construction and skipping the call when the composer allows it.
 */
package app.ui.content

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

class BoxedContentLambda(
    val content: (RowScope, Composer, Int) -> Unit,
    val state: RowScope,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        if (changedFlags and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(state, composer, (changed and 14) or (defaults shr 18 and 0x70))
        }
    }
}
