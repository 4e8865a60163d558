/*
 * Adapts a content function that takes a CollapsingToolbarScaffoldScope into a (value, Composer,
 * Int) function, fixing the scope and a flag value. When the incoming flags leave the value's bits
 * unset, composer.changed(value) fills them before the masked check that may skip the call.
 */
package app.ui.content

import androidx.compose.runtime.Composer
import me.onebone.toolbar.CollapsingToolbarScaffoldScope

class ScopedContentLambda(
    val content: (CollapsingToolbarScaffoldScope, Any?, Composer, Int) -> Unit,
    val scope: CollapsingToolbarScaffoldScope,
    val changed: Int,
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(value: Any?, composer: Composer, changedFlags: Int) {
        var dirty = changedFlags
        if (changedFlags and 14 == 0) {
            dirty = dirty or if (composer.changed(value)) 4 else 2
        }

        if (dirty and 0x5b == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            this.content.invoke(
                scope,
                value,
                composer,
                (dirty shl 3 and 0x70) or 8 or (changed shr 12 and 0x380))
        }
    }
}
