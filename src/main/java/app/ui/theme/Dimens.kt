package app.ui.theme

import h0.g_2

import app.ui.compose.q4_2

object Dimens {
  /**
   * Argument order matters: only the third value is 28f, the first two are 16f.
   */
  val defaultPadding =
    q4_2(
      g_2.a(16f),
      g_2.a(16f),
      g_2.a(28f),
    )
}
