/*
 * Material shapes for the theme: small and medium corners round by 16dp, large by 28dp.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object Dimens {
  val defaultShapes =
    Shapes(
      RoundedCornerShape(16.dp),
      RoundedCornerShape(16.dp),
      RoundedCornerShape(28.dp),
    )
}
