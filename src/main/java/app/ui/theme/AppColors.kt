/*
 * Defines the palette that AppTheme provides and that composables read through the two locals at
 * the bottom. Each alias is a getter that reads its constructor colour on every access. As a
 * result, a copy with a changed base colour moves every alias built on it, and no alias can be set
 * on its own.
 */
package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette. The constructor holds each distinct colour once; the screens name some
 * of them in more than one way, and those names read the same colour below.
 */
data class AppColors(
    val primary: Color = Color(0xFF0A4DA2),
    val onPrimary: Color = Color(0xFFFFFFFF),
    val primaryContainer: Color = Color(0xFFE3ECF8),
    val secondary: Color = Color(0xFF33426A),
    val accent: Color = Color(0xFFE30613),
    val background: Color = Color(0xFFF5F6F8),
    val onBackground: Color = Color(0xFF1B2540),
    val surface: Color = Color(0xFFFFFFFF),
    val onSurface: Color = Color(0xFF1B2540),
    val textPrimary: Color = Color(0xFF1B2540),
    val textSecondary: Color = Color(0xFF5B6479),
    val textSubtle: Color = Color(0xFF8E95A5),
    val textLink: Color = Color(0xFF0A4DA2),
    val icon: Color = Color(0xFF1B2540),
    val iconBackground: Color = Color(0xFFE3ECF8),
    val divider: Color = Color(0xFFEBEBEB),
    val border: Color = Color(0xFFC2C2C3),
    val error: Color = Color(0xFFD0021B),
    val errorBackground: Color = Color(0xFFFDECEE),
    val positive: Color = Color(0xFF1A7844),
    val attention: Color = Color(0xFFF5A623),
    val shadow: Color = Color(0xFF33426A),
    val scrim: Color = Color(0xFF000000),
) {
    /**
     * All five secondary-text names resolve to textSecondary, so changing that one parameter moves
     * them together.
     */
    val secondaryText get() = textSecondary
    val subtitleText get() = textSecondary
    val subtitleColor get() = textSecondary
    val fieldLabel get() = textSecondary
    val cardLabel get() = textSecondary
    /**
     * Hint, placeholder and muted share textSubtle, which OmniPrimaryButton also uses for disabled
     * content.
     */
    val hint get() = textSubtle
    val placeholder get() = textSubtle
    val muted get() = textSubtle
    /**
     * Eight text names resolve to textPrimary. textPrimary has the same value as onBackground and
     * onSurface but is a separate parameter, so overriding one of these three leaves the other two
     * unchanged.
     */
    val primaryText get() = textPrimary
    val textColor get() = textPrimary
    val text get() = textPrimary
    val titleText get() = textPrimary
    val appBarTitle get() = textPrimary
    val cardValue get() = textPrimary
    val cardContent get() = textPrimary
    val alertText get() = textPrimary
    val iconTint get() = icon
    val iconPrimary get() = icon
    val iconColor get() = icon
    val chevronTint get() = icon
    val arrowIconBackground get() = iconBackground
    /**
     * The check icon is coloured like a filled primary button: primary background with an
     * onPrimary tint.
     */
    val checkIconBackground get() = primary
    val checkIconTint get() = onPrimary
    /**
     * Action, highlight, focus, indicator and the button background and border all resolve to
     * primary.
     */
    val action get() = primary
    val highlight get() = primary
    val focusedBorder get() = primary
    val indicatorColor get() = primary
    val buttonBackground get() = primary
    val buttonContent get() = onPrimary
    val buttonBorder get() = primary
    val onSecondaryContainer get() = secondary
    val badge get() = accent
    val surfaceAccent get() = primaryContainer
    val alertBackground get() = primaryContainer
    val secondaryBackground get() = background
    /**
     * Card, sheet and top bar backgrounds all resolve to surface.
     */
    val cardBackground get() = surface
    val sheetBackground get() = surface
    val topBarColor get() = surface
    val dividerColor get() = divider
    val trackColor get() = divider
    val outline get() = border
    val unfocusedBorder get() = border
    val cardBorder get() = border
}

/**
 * Being a static local, a newly provided AppColors recomposes the whole subtree under the
 * provider, not only the composables that read it. The default AppColors() applies wherever no
 * provider sets one.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors() }

/**
 * A second name for the same local, so providing LocalAppColors also changes what AppColorsLocal
 * reads.
 */
val AppColorsLocal = LocalAppColors
