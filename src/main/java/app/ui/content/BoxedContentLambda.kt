package app.ui.content

import androidx.compose.runtime.Composer
import c0.m1_2

class BoxedContentLambda(
    val content: (m1_2, Composer, Int) -> Unit,
    val state: m1_2,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skip only when the flags report no change and the composer allows skipping. Otherwise
        // run content with state.
        if (changedFlags and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(state, composer, (changed and 14) or (defaults shr 18 and 0x70))
        }
    }
}
