/*
 * Callable that invokes the account provider on each call and wraps its result in a one-element
 * list.
 */
package app.home.wash

import account.ui.ScreenFeature
import app.di3.LazyAccountProvider

class LazyFactory(
    private val factory: LazyAccountProvider,
) : () -> List<ScreenFeature> {
    override fun invoke(): List<ScreenFeature>{
        return listOf(
            factory.invoke(),
        )
    }
}
