/*
 * Supplies screen features as a one-element list that LazyFactory builds on the first features()
 * call and that is reused on later calls.
 */
package app.home.wash

import features.ScreenFeatureProvider
import account.ui.ScreenFeature
import app.di3.LazyAccountProvider

class ItemsProvider(
    factory: LazyAccountProvider,
) : ScreenFeatureProvider {
    private val lazyItems =
        lazy(
            LazyFactory(factory = factory),
        )

    override fun features(): List<ScreenFeature> = lazyItems.value
}
