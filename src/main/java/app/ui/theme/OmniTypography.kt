package app.ui.theme

import androidx.activity.f0_2

import c2.b0_2

import h2.z_2

/**
 * Each Bold style matches its regular counterpart in fontSize and lineHeight and differs only in
 * fontWeight. Every style uses AppTypography.fontFamily, so a font change there reaches every
 * entry. Line height exceeds font size by 4 for H1 to H3 (40/44), by 8 for H4 and the Large and
 * Medium paragraphs (16/24), and by 6 for Small and Tiny (14/20). H3 and H4 share lineHeight 28.
 */
data class OmniTypography(
    val H1: b0_2 =
        b0_2(
            fontSize = f0_2.a1(40),
            fontWeight = z_2.e,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(44),
        ),
    val H2: b0_2 =
        b0_2(
            fontSize = f0_2.a1(28),
            fontWeight = z_2.e,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(32),
        ),
    val H3: b0_2 =
        b0_2(
            fontSize = f0_2.a1(24),
            fontWeight = z_2.e,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(28),
        ),
    val H4: b0_2 =
        b0_2(
            fontSize = f0_2.a1(20),
            fontWeight = z_2.e,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(28),
        ),
    val LargeParagraph: b0_2 =
        b0_2(
            fontSize = f0_2.a1(18),
            fontWeight = z_2.b,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(26),
        ),
    val LargeParagraphBold: b0_2 =
        b0_2(
            fontSize = f0_2.a1(18),
            fontWeight = z_2.e,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(26),
        ),
    val MediumParagraph: b0_2 =
        b0_2(
            fontSize = f0_2.a1(16),
            fontWeight = z_2.b,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(24),
        ),
    val MediumParagraphBold: b0_2 =
        b0_2(
            fontSize = f0_2.a1(16),
            fontWeight = z_2.e,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(24),
        ),
    val SmallParagraph: b0_2 =
        b0_2(
            fontSize = f0_2.a1(14),
            fontWeight = z_2.b,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(20),
        ),
    val SmallParagraphBold: b0_2 =
        b0_2(
            fontSize = f0_2.a1(14),
            fontWeight = z_2.e,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(20),
        ),
    val TinyParagraph: b0_2 =
        b0_2(
            fontSize = f0_2.a1(12),
            fontWeight = z_2.b,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(18),
        ),
    val TinyParagraphBold: b0_2 =
        b0_2(
            fontSize = f0_2.a1(12),
            fontWeight = z_2.e,
            fontFamily = AppTypography.fontFamily,
            lineHeight = f0_2.a1(18),
        ),
)
