package app.ui.content

import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier

fun PaddedSurface(widthFraction: Float, changed: Int, defaults: Int, composer: n0.j_2, modifier: Modifier?) {
    var currentModifier = modifier
    val restartComposer: n0.k = composer.q(-800232293)
    // With bit 1 of defaults set, widthFraction's field is forced to 6 and no comparison is made.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartComposer.g(widthFraction)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    // With bit 2 of defaults set, the modifier field is marked 0x30 and Modifier is used.
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (restartComposer.J(currentModifier)) 32 else 16
    }
    if ((dirty and 0x5b) == 18 && restartComposer.t()) {
        restartComposer.w()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        c0.n_2.a(
            g_2.e(currentModifier, 5f),
            null,
            false,
            v0.b_2.b(restartComposer, 1647886725, BoxWithConstraintsContent(widthFraction)),
            restartComposer,
            3072,
            6
        )
    }
    val scopeUpdate = restartComposer.Z()
    if (scopeUpdate != null) {
        // The restart gets the original changed and defaults, not dirty, so these checks run
        // again.
        scopeUpdate.d = PaddedSurfaceRestart(widthFraction, changed, defaults, currentModifier)
    }
}

// Runs PaddedSurface again with the same arguments when its scope recomposes.
class PaddedSurfaceRestart(
    val widthFraction: Float,
    val changed: Int,
    val defaults: Int,
    val modifier: Modifier?
) : (n0.j_2, Int) -> Unit {

    override fun invoke(composer: n0.j_2, changed: Int) {
        // Sets the lowest bit of the saved changed before handing it to hk.k.f.
        PaddedSurface(widthFraction, hk.k.f(this.changed or 1), defaults, composer, modifier)
    }
}
