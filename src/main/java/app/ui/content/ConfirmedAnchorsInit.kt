package app.ui.content

import androidx.compose.material.DraggableAnchorsConfig

/**
 * Idle sits at offset 0f; Confirmed sits at the offset given here.
 */
private class ConfirmedAnchorsInit(private val confirmedOffset: Float) : DraggableAnchorsConfig<AnchorState>.() -> Unit {
    override fun invoke(config: DraggableAnchorsConfig<AnchorState>) {
        with(config) {
            AnchorState.Idle at 0f
            AnchorState.Confirmed at confirmedOffset
        }
    }
}
