package app.ui.content

import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.AppColorsLocal

// Rounded track filling the box, with a rounded bar over widthFraction of the available width.
class BoxWithConstraintsContent(val widthFraction: Float) : (c0.o_2, n0.j_2, Int) -> Unit {

    override fun invoke(scope: c0.o_2, composer: n0.j_2, changed: Int) {
        // When the caller leaves the low field at zero, it becomes 4 or 2 depending on
        // composer.J(scope).
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.J(scope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.t()) {
            composer.w()
        } else {
            val trackColor = (composer.n(AppColorsLocal) as AppColors).trackColor
            // Both shapes use a 100f corner on all four sides, so the bar's ends match the track.
            val trackCorner = h0.e_2(100f)
            c0.j_2.a(
                c_2.b(g_2.c, trackColor, h0.f_2(trackCorner, trackCorner, trackCorner, trackCorner)),
                composer,
                0
            )
            // Bar width is scope.a() times widthFraction; an a() of 200 with fraction 0.25 gives
            // 50.
            val barModifier = g_2.b(g_2.q(Modifier, scope.a() * widthFraction))
            val indicatorColor = (composer.n(AppColorsLocal) as AppColors).indicatorColor
            val barCorner = h0.e_2(100f)
            // Emitted after the track so the bar lies over it.
            c0.j_2.a(
                c_2.b(barModifier, indicatorColor, h0.f_2(barCorner, barCorner, barCorner, barCorner)),
                composer,
                0
            )
        }
    }
}
