package app.navigation3

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color

class ShadowDisposableEffect(
    shadowController: u8.a_2,
    val show: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The controller is received as u8.a_2 and stored as u8.b_2.
     */
    val shadowController: u8.b_2 = shadowController

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // This applies on every effect start. Disposal reverts nothing.
        u8.b_2.d(shadowController, Color.Transparent, show)
        return EmptyDisposable()
    }
}
