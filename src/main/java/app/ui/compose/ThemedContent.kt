package app.ui.compose

import androidx.compose.runtime.Composer
import app.ui.composable.ComposableLambdas
import kotlin.jvm.internal.Lambda

/**
 * Applies the content text style from the current typography around the content.
 */
class ThemedContent(
    val content: (Composer, Int) -> Unit
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when nothing changed and the composer allows skipping.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextStyleProvider.provide(
                composer.consume(TypographyLocals.localTypography).contentStyle,
                ComposableLambdas.create(composer, -1567914264, ContentWrapper(content)),
                composer,
                48
            )
        }
    }
}
