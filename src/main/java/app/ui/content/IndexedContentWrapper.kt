/*
 * Packs a MetricRow call with a fixed index, count and colours into a composable lambda, so it can
 * be passed around as content.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class IndexedContentWrapper(
    private val index: Int,
    private val count: Int,
    private val color: Color,
    private val background: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MetricRow(index, count, color, background)
    }
}
