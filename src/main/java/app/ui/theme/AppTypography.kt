package app.ui.theme

import c2.b0_2

import com.google.gson.internal.b_2

import dk.q8.mobileapp.R

import h2.j_2
import h2.q_2
import h2.z_2

import app.ui.compose.j6_2

import n0.x_2

import uj.m_2

import androidx.activity.f0_2

object AppTypography {

  /**
   * Regular and italic share a weight and differ only in the last argument (0 or 1). Bold and bold
   * italic pair the same way.
   */
  val fontFamily =
    q_2(
      m_2.i0(
        arrayOf<j_2>(
          b_2.d(R.font.fsalbert_regular, z_2.b, 0),
          b_2.d(R.font.fsalbert_italic, z_2.b, 1),
          b_2.d(R.font.fsalbert_bolditalic, z_2.e, 1),
          b_2.d(R.font.fsalbert_bold, z_2.e, 0),
          b_2.d(R.font.fsalbert_extrabold, z_2.f, 0),
        )
      )
    )

  val typography =
    j6_2(
      defaultFontFamily = fontFamily,
      button =
        b0_2(
          fontSize = f0_2.a1(18),
          fontWeight = z_2.i,
          letterSpacing = f0_2.Z0(1.25),
        ),
    )

  val localTypography = x_2.c { OmniTypography() }
}
