/*
 * Disposable-effect body that makes the status bar transparent and returns a result whose disposal
 * does nothing.
 */
package app.navigation3

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class ShadowDisposableEffect(
    val shadowController: SystemUiController,
    val show: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // The second argument to setStatusBarColor selects dark status bar icons, and the color is
        // always transparent. The returned EmptyDisposable means nothing is reset when the effect
        // leaves.
        shadowController.setStatusBarColor(Color.Transparent, show)
        return EmptyDisposable()
    }
}
