package app.ui.content

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Triangle from the top-left corner to the bottom-right and back along the bottom edge
internal object AlertDividerDrawer : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(
        path: Path,
        size: Size,
        layoutDirection: LayoutDirection,
    ) {
        // The path starts at the origin, so this edge runs from the top-left corner to the
        // bottom-right.
        path.lineTo(
            size.width,
            size.height,
        )
        path.lineTo(
            0f,
            size.height,
        )
    }
}
