package app.ui.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.q8.mobileapp.R
import app.ui.theme.AppColorsLocal

/**
 * Choice controls.
 *
 *  - `animatedCheckbox` renders an icon-based checkbox; calls `onCheckedChange`
 *    only on tap, never on launch.
 *  - `toggleSwitch` draws its own track and thumb with our palette.
 */
object ToggleControls {

    @Composable
    fun animatedCheckbox(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        boxSize: Dp = 24.dp,
        cornerRadius: Dp = 6.dp,
    ) {
        // The local state is seeded from `checked` and re-created whenever the caller passes a
        // different value, so a tap only flips this local copy until the caller's argument
        // changes.
        val isChecked = remember(checked) { mutableStateOf(checked) }
        val checkBoxIcon = painterResource(R.drawable.ic_checkbox_on)
        val shape = RoundedCornerShape(cornerRadius)
        // This one modifier goes on both the empty frame and the filled box, so a tap toggles in
        // either state. When disabled, neither box handles clicks.
        val clickModifier = if (enabled) Modifier.clickable {
            // The value is flipped first, so the callback receives the new state: a tap on an
            // unticked box reports true.
            isChecked.value = !isChecked.value
            onCheckedChange?.invoke(isChecked.value)
        } else Modifier
        Box(modifier = modifier) {
            // Empty bordered frame; the filled box fades in on top of it when checked.
            Box(modifier = Modifier
                .clip(shape)
                .border(width = 1.5.dp, color = Color(0xFFC2C2C3), shape = shape)
                .size(boxSize)
                .then(clickModifier))
            // The filled box matches the frame's size and shape, so when visible it fully covers
            // the frame.
            AnimatedVisibility(
                visible = isChecked.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(color = AppColorsLocal.current.accent, shape = shape)
                        .size(boxSize)
                        .then(clickModifier),
                    contentAlignment = Alignment.Center
                ) {
                    // `Color.Unspecified` keeps the drawable's own colours instead of tinting
                    // them.
                    Icon(
                        painter = checkBoxIcon,
                        contentDescription = null,
                        modifier = Modifier.size(boxSize),
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }

    /**
     * Hand-drawn iOS-style toggle with an explicit track + thumb.
     * 58×32 dp track, 28 dp circular thumb that slides right when on.
     */
    @Composable
    fun toggleSwitch(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        // Only the track colour is animated. The thumb jumps between ends because alignment is not
        // animated.
        val trackColor by animateColorAsState(
            targetValue = if (checked) AppColorsLocal.current.accent
                          else AppColorsLocal.current.muted,
        )
        val shape = CircleShape
        // The switch holds no state. It reports `!checked` and moves only when the caller passes
        // the new value back.
        Box(
            modifier = modifier
                .size(width = 58.dp, height = 32.dp)
                .clip(shape)
                .background(trackColor)
                .clickable(enabled = enabled) { onCheckedChange(!checked) },
            contentAlignment = androidx.compose.ui.Alignment.TopStart,
        ) {
            // The 2 dp padding plus the 28 dp thumb makes 32 dp, the track height. At `TopEnd` the
            // padded box spans x 26–58, so the thumb sits at 28–56.
            Box(
                modifier = Modifier
                    .align(if (checked) androidx.compose.ui.Alignment.TopEnd
                           else androidx.compose.ui.Alignment.TopStart)
                    .padding(2.dp)
                    .size(28.dp)
                    .background(AppColorsLocal.current.surface, shape),
            )
        }
    }
}
