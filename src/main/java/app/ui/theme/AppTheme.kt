/*
 * Provides the app's colours and typography through its own composition locals and wraps content
 * in MaterialTheme. MaterialTheme gets a light palette mapped from AppColors. Four top-level names
 * alias the single typography local that AppTypography holds.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** The typography locals: one [OmniTypography], read under the names the screens use. */
val LocalTypography = AppTypography.localTypography
val LocalAppTypography = AppTypography.localTypography
val AppTypographyLocal = AppTypography.localTypography
/**
 * JvmName stops this property's getter from clashing on the JVM with LocalTypography's getter,
 * which would otherwise have the same name.
 */
@get:JvmName("getLowerLocalTypography")
val localTypography = AppTypography.localTypography

/** Provides the app's colours, typography and shapes to [content]. */
@Composable
fun AppTheme(
    colors: AppColors = AppColors(),
    typography: OmniTypography = OmniTypography(),
    content: @Composable () -> Unit,
) {
    // The colors and typography arguments reach app code only through these locals. The typography
    // given to MaterialTheme below comes from AppTypography.typography, not from this parameter.
    CompositionLocalProvider(
        LocalAppColors provides colors,
        AppTypography.localTypography provides typography,
    ) {
        // accent becomes Material's secondary colour, and every Material colour slot not listed
        // keeps its lightColors default.
        MaterialTheme(
            colors = lightColors(
                primary = colors.primary,
                secondary = colors.accent,
                background = colors.background,
                surface = colors.surface,
                error = colors.error,
                onSurface = colors.onSurface,
            ),
            typography = AppTypography.typography,
            shapes = Dimens.defaultShapes,
            content = content,
        )
    }
}
