/*
 * Supplies the home screen's station features, built once on first request and then reused.
 */
package app.home.station

import features.ScreenFeatureProvider
import modules.LazyRepository
import account.ui.ScreenFeature

class LazyStationItems(repository: LazyRepository) : ScreenFeatureProvider {

    /**
     * A default Kotlin lazy runs StationListLambda on first access and caches the resulting list
     * for every later features() call.
     */
    private val stations by lazy(StationListLambda(repository))

    override fun features(): List<ScreenFeature> = stations
}
