/*
 * Draws one dot for each item in a lazy row. Each dot is an 8dp circle in selectedColor at the
 * selected index and in unselectedColor elsewhere, followed by a small spacer except after the
 * last dot.
 */
package app.ui.content

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

internal class LazyRowItemContent(
    private val selectedIndex: Int,
    private val itemCount: Int,
    private val selectedColor: Color,
    private val unselectedColor: Color,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // animateColorAsState fades between the two colours when selectedIndex changes, rather
        // than switching at once.
        val color by animateColorAsState(if (index == selectedIndex) selectedColor else unselectedColor)
        Spacer(
            Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(color)
        )
        // Only the last index skips the gap; with itemCount 5, indices 0 to 3 get it and index 4
        // does not.
        if (index != itemCount - 1) {
            Spacer(Modifier.padding(horizontal = 3.dp))
        }
    }
}
