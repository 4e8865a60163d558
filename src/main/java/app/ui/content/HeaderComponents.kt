/*
 * Header composables for app screens: a back icon, a title label, and optionally a cancel button
 * or progress bar. BackHeader lays out the back icon, label and an optional CancelButtonRow in one
 * Box, and HeaderWithCancel stacks BackHeader above an animated ProgressBar. CollapsingHeader runs
 * inside a collapsing toolbar and derives the label's size, alignment and padding from the toolbar
 * state's progress, so it recomposes as that value changes. TitleHeader is a static column with a
 * back icon above a larger title.
 */
package app.ui.content

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.CollapsingToolbarState

/**
 * Serves as the minimum height of BackHeader and as the top offset that CollapsingHeader gives the
 * label below its back icon.
 */
val backIconSize = 56.dp

/** Cancel button with a label and a cancel icon. */
@Composable
fun CancelButtonRow(
    cancelLabel: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
) {
    // The clip comes before clickable so the touch area and ripple stay inside the circular shape;
    // when isVisible is false the row is still drawn but ignores taps.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .clickable(enabled = isVisible, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Equal 8dp spacers at both ends and between the label and icon keep the content off the
        // clipped edges.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = cancelLabel,
            style = AppTypography.current.mediumParagraph
        )

        Spacer(modifier = Modifier.width(8.dp))

        Icon(
            painter = painterResource(R.drawable.ic_cancel),
            contentDescription = null,
            tint = AppColorsLocal.current.primary,
            modifier = Modifier.size(16.dp),
        )

        Spacer(modifier = Modifier.width(8.dp))
    }
}

/**
 *  Collapsing header.
 */
@Composable
fun CollapsingToolbarScope.CollapsingHeader(
    label: String,
    state: CollapsingToolbarState,
    onBackClick: () -> Unit,
    textStyleExpanded: TextStyle = AppTypography.current.h1,
    textStyleCollapsed: TextStyle = AppTypography.current.h4,
) {
    // Fails with IllegalStateException when the collapsed style is larger, because the clamps
    // below assume the collapsed size is the lower bound.
    check(textStyleCollapsed.fontSize <= textStyleExpanded.fontSize) {
        "textStyleCollapsed.fontSize must be <= textStyleExpanded.fontSize"
    }

    // label alignment, centered while the header is mostly collapsed
    var textAlign by remember { mutableStateOf(TextAlign.Start) }

    // The code below treats 1 as expanded and 0 as collapsed: at 1 the scale is 1, the top padding
    // is 56dp and the side padding is 0; at 0 the scale is 0.5, the top padding is 0 and the side
    // padding is 32dp.
    val progress = state.progress
    // scales the expanded text from half to full size, never below the collapsed size
    val scale = progress * 1f + (1 - progress) * 0.5f
    // Recomputed only when scale changes. For example, with a 32sp expanded and a 20sp collapsed
    // size at progress 0.2, the scale is 0.6, which gives 19.2sp, so 20sp is used.
    val fontSize = remember(scale) {
        val scaled = textStyleExpanded.fontSize * scale
        if (scaled.value > textStyleCollapsed.fontSize.value) scaled else textStyleCollapsed.fontSize
    }
    // Line height is clamped the same way as font size, so the line spacing shrinks in step with
    // the text.
    val lineHeight = remember(scale) {
        val scaled = textStyleExpanded.lineHeight * scale
        if (scaled.value > textStyleCollapsed.lineHeight.value) scaled else textStyleCollapsed.lineHeight
    }

    // The effect restarts on every progress change; the alignment flips to Center at or below 0.5
    // and back to Start above it.
    LaunchedEffect(state.progress) {
        textAlign = if (state.progress in 0f..0.5f) TextAlign.Center else TextAlign.Start
    }

    // Back icon tapped through onBackClick; the clip keeps its ripple circular.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .wrapContentWidth()
    ) {
        Icon(
            painter = painterResource(R.drawable.nav_icon_back),
            contentDescription = null,
            tint = AppColorsLocal.current.primary,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onBackClick)
        )
    }

    // transparent copy of the label that reserves the expanded height
    Text(
        text = label,
        modifier = Modifier
            .padding(top = backIconSize)
            .wrapContentHeight(),
        color = Color.Transparent,
        style = textStyleExpanded
    )

    // The visible label: its top padding slides it from below the back icon (expanded) up beside
    // it (collapsed), and its side padding grows to 32dp to keep it off the icon.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(top = state.progress * backIconSize)
            .padding(horizontal = 32.dp * (1f - state.progress))
            .pin()
    ) {
        // Starts from the expanded style but overrides its size, line height and alignment with
        // the progress-driven values above.
        Text(
            text = label,
            fontSize = fontSize,
            textAlign = textAlign,
            lineHeight = lineHeight,
            style = textStyleExpanded
        )
    }
}

/** Back header with an animated progress bar below it. */
@Composable
fun HeaderWithCancel(
    progress: Float,
    onBackClick: () -> Unit,
    onCancelClick: (() -> Unit)?,
    cancelLabel: String,
    modifier: Modifier = Modifier,
    itemCountLabel: String = "",
) {
    // Animates between successive progress values instead of jumping to each new one.
    val animatedProgress by animateFloatAsState(targetValue = progress)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Passing showCancelButton = false only removes the horizontal padding; the cancel button
        // still appears whenever onCancelClick is non-null.
        BackHeader(
            cancelLabel = cancelLabel,
            onBackClick = onBackClick,
            onCancelClick = onCancelClick,
            label = itemCountLabel,
            showCancelButton = false
        )

        // Receives the animated value, not the raw progress.
        ProgressBar(animatedProgress, Modifier.fillMaxWidth())
    }
}

/**
 *  Header with a back icon, a centered label and, when [onCancelClick] is set, a cancel button.
 *  [showCancelButton] adds horizontal padding to the header.
 */
@Composable
fun BackHeader(
    cancelLabel: String,
    onBackClick: () -> Unit,
    onCancelClick: (() -> Unit)? = null,
    label: String = "",
    showCancelButton: Boolean = true
) {
    // Status bar padding keeps the row below the system bar, and heightIn ensures at least the
    // back icon's height even with an empty label.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .heightIn(min = backIconSize)
            .padding(horizontal = if (showCancelButton) 16.dp else 0.dp)
    ) {
        // The icon, label and cancel button share one Box and are placed by alignment (start,
        // center, end), so a long label can overlap them.
        Icon(
            painter = painterResource(R.drawable.nav_icon_back),
            contentDescription = null,
            tint = AppColorsLocal.current.primary,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clip(CircleShape)
                .clickable(onClick = onBackClick)
        )

        Text(
            text = label,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = AppTypography.current.h4
        )

        // The cancel button is added only when a handler is given; cancelLabel is otherwise
        // unused.
        if (onCancelClick != null) {
            CancelButtonRow(
                cancelLabel = cancelLabel,
                onClick = onCancelClick,
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }
}

/**
 * The two padding parameters are plain Floats converted with .dp, so callers pass dp values as
 * numbers (64f becomes 64dp).
 */
@Composable
fun TitleHeader(
    label: String,
    onBackClick: () -> Unit,
    textStyle: TextStyle = AppTypography.current.h2,
    topPadding: Float = 64f,
    bottomPadding: Float = 32f,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding.dp)
            .padding(horizontal = 16.dp)
            .padding(bottom = bottomPadding.dp)
    ) {
        // Back icon at the top left of the column, clipped to a circle for its touch ripple.
        Icon(
            painter = painterResource(R.drawable.nav_icon_back),
            contentDescription = null,
            tint = AppColorsLocal.current.primary,
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onBackClick),
        )

        // The title sits 16dp below the icon, in the caller's text style (h2 by default).
        Text(
            text = label,
            style = textStyle,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}
