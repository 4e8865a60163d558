/*
 * Options that pop up to destination id 0 before pushing the new screen.
 */
package app.navigation4

import androidx.navigation.NavOptionsBuilder

internal object PopToRootBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateOptions: NavOptionsBuilder) {
        navigateOptions.popUpTo(0)
    }
}
