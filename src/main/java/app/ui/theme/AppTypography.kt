/*
 * Defines the app font family, a Material Typography built on it, and the composition local
 * through which screens read the custom OmniTypography styles.
 */
package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import dk.q8.mobileapp.R

object AppTypography {

  /**
   * Each entry pairs a font resource with a weight and a style, and text styles resolve to a font
   * by those two values.
   */
  val fontFamily =
    FontFamily(
      listOf(
        Font(R.font.fsalbert_regular, FontWeight.Normal, FontStyle(0)),
        Font(R.font.fsalbert_italic, FontWeight.Normal, FontStyle(1)),
        Font(R.font.fsalbert_bolditalic, FontWeight.Bold, FontStyle(1)),
        Font(R.font.fsalbert_bold, FontWeight.Bold, FontStyle(0)),
        Font(R.font.fsalbert_extrabold, FontWeight.ExtraBold, FontStyle(0)),
      )
    )

  /**
   * The button style sets no family, so defaultFontFamily supplies it.
   */
  val typography =
    Typography(
      defaultFontFamily = fontFamily,
      button =
        TextStyle(
          fontSize = 18.sp,
          fontWeight = FontWeight.Bold,
          letterSpacing = 1.25.sp,
        ),
    )

  /**
   * With no provider above, reads get a default OmniTypography(); because the local is static,
   * providing a new value recomposes the whole subtree below it.
   */
  val localTypography = staticCompositionLocalOf { OmniTypography() }

  val current: OmniTypography
    @Composable @ReadOnlyComposable get() = localTypography.current
}
