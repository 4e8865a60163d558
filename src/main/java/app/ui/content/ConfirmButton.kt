/*
 * Renders a swipe-to-confirm control in which a round thumb is dragged horizontally across a
 * rounded track, and the action fires once the thumb settles at the far end. The track's measured
 * width sets the end anchor of an AnchoredDraggableState. The state's offset both positions the
 * thumb and fades the label. A LaunchedEffect keyed on the settled value calls onConfirm and, when
 * resetAfterConfirm is set, animates the thumb back. Dragging is enabled only for the primary
 * style.
 */
package app.ui.content

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypographyLocal
import dk.q8.mobileapp.R
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConfirmButton(
    label: String,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    resetAfterConfirm: Boolean = false,
    isPrimary: Boolean = true,
    scale: Float = 0.7f,
    iconRes: Int = R.drawable.nav_icon_right_arrow
) {
    // One colour fills the track and tints the arrow icon, so the icon blends with the track
    // behind the thumb.
    val iconColor = if (isPrimary) AppColorsLocal.current.primary else AppColorsLocal.current.secondary
    // The same value serves as the velocity threshold for flings and as the starting velocity of
    // the reset animation.
    val target = remember { 400f }
    BoxWithConstraints(modifier = modifier.background(iconColor, CircleShape)) {
        // Horizontal travel of the thumb in pixels, never below 1dp.
        val maxOffset = LocalDensity.current.run { maxOf(maxWidth - 64.dp, 1.dp).toPx() }
        // 16dp matches the 8dp padding applied on each side of the thumb below, and the result is
        // never below 32dp.
        val thumbSize = maxOf(maxHeight - 16.dp, 32.dp)
        val anchors = DraggableAnchors {
            // With a 300dp-wide track, the thumb travels from 0 to the pixel value of 236dp.
            ConfirmSwipeState.Idle at 0f
            ConfirmSwipeState.Confirmed at maxOffset
        }
        // With the default scale of 0.7, a slow release must cover 70% of the anchor distance to
        // settle on the other anchor; a faster fling can settle it sooner.
        val state = remember {
            AnchoredDraggableState(
                initialValue = ConfirmSwipeState.Idle,
                anchors = anchors,
                positionalThreshold = { distance -> distance * scale },
                velocityThreshold = { target },
                snapAnimationSpec = tween(),
                decayAnimationSpec = exponentialDecay()
            )
        }
        // The label fades out while the thumb is dragged to the end.
        val progress = remember(maxOffset, state.offset) {
            (1f - state.offset / maxOffset).coerceIn(0f, 1f)
        }
        // The effect restarts on every change of settled value, so onConfirm runs once per arrival
        // at Confirmed. The reset then returns the value to Idle, and that restart does nothing.
        LaunchedEffect(state.currentValue) {
            if (state.currentValue == ConfirmSwipeState.Confirmed) {
                onConfirm()
                if (resetAfterConfirm) {
                    state.animateToWithDecay(ConfirmSwipeState.Idle, target)
                }
            }
        }
        Text(
            text = label,
            modifier = Modifier.align(Alignment.Center),
            color = AppColorsLocal.current.onPrimary.copy(alpha = progress),
            style = AppTypographyLocal.current.button
        )
        // The offset is read inside the lambda, so dragging moves the thumb during layout without
        // recomposing. The padding comes after the drag modifier, so the 8dp margin stays
        // grabbable.
        Box(
            modifier = Modifier
                .offset { IntOffset(state.requireOffset().roundToInt(), 0) }
                .anchoredDraggable(state, Orientation.Horizontal, enabled = isPrimary)
                .padding(8.dp)
                .background(AppColorsLocal.current.onPrimary, CircleShape)
                .size(thumbSize)
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(28.dp).align(Alignment.Center),
                tint = iconColor
            )
        }
    }
}

/** Where the swipe thumb rests: at the start, or at the end once the action is confirmed. */
enum class ConfirmSwipeState { Idle, Confirmed }
