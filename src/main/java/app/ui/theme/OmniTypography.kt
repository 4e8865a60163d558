/*
 * Holds the app's named text styles in one immutable data class, each defaulting to
 * AppTypography.fontFamily with a fixed size and line height. Alias getters map screen-facing
 * names onto those base styles, and the companion reads the instance currently provided through
 * AppTypography's composition local.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Line heights sit above font sizes, for example 16sp text on 24sp lines gives 1.5 spacing, and
 * each paragraph size has a Normal and a Bold variant that differ only in weight.
 */
data class OmniTypography(
    val h1: TextStyle =
        TextStyle(
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 44.sp,
        ),
    val h2: TextStyle =
        TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 32.sp,
        ),
    val h3: TextStyle =
        TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 28.sp,
        ),
    val h4: TextStyle =
        TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 28.sp,
        ),
    val largeParagraph: TextStyle =
        TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 26.sp,
        ),
    val largeParagraphBold: TextStyle =
        TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 26.sp,
        ),
    val mediumParagraph: TextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 24.sp,
        ),
    val mediumParagraphBold: TextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 24.sp,
        ),
    val smallParagraph: TextStyle =
        TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 20.sp,
        ),
    val smallParagraphBold: TextStyle =
        TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 20.sp,
        ),
    val tinyParagraph: TextStyle =
        TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 18.sp,
        ),
    val tinyParagraphBold: TextStyle =
        TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.fontFamily,
            lineHeight = 18.sp,
        ),
) {
    // Names the screens use for the styles above.
    val title get() = h4
    // Aliases are computed getters, not constructor fields, so they follow whatever base style
    // copy() supplies and take no part in equals or copy; for example copy(h4 = x) changes both
    // title and sectionTitle.
    val headline get() = h3
    val displayTitle get() = h1
    val sectionTitle get() = h4
    val subtitle get() = mediumParagraphBold
    val body get() = mediumParagraph
    val bodyBold get() = mediumParagraphBold
    // This button is the 16sp bold paragraph style, separate from the 18sp button style in
    // AppTypography.typography.
    val button get() = mediumParagraphBold
    val label get() = smallParagraph
    // label and labelStyle return the same 14sp style.
    val labelStyle get() = smallParagraph
    val placeholder get() = mediumParagraph
    val caption get() = tinyParagraph

    companion object {
        /**
         * Returns the same value as AppTypography.current; the read-only composable getter only
         * reads the local and must be called during composition.
         */
        val current: OmniTypography
            @Composable @ReadOnlyComposable get() = AppTypography.localTypography.current
    }
}
