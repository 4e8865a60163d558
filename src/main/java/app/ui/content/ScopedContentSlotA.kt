/*
 * Wraps a row-scoped content function as a (Composer, Int) callback, binding its scope and flag
 * values.
 */
package app.ui.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

class ScopedContentSlotA(
    val content: (RowScope, Composer, Int) -> Unit,
    val scope: RowScope,
    val scopeFlags: Int,
    val flags: Int
) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Skips content entirely when the low changed bits equal 2 and the composer reports
        // skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Moves bits 19–21 of flags to bits 4–6 and merges them with scopeFlags bits 1–3, so
            // flags 0x80000 passes 0x10.
            content(scope, composer, (scopeFlags and 0xe) or ((flags shr 15) and 0x70))
        }
    }
}
