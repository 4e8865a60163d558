/*
 * Wraps a repository into a function that builds a one-item feature list.
 */
package app.home.station

import modules.LazyRepository
import account.ui.ScreenFeature

class StationListLambda(repository: LazyRepository) : () -> List<ScreenFeature> {

    /**
     * Assigning the repository to this function type requires LazyRepository to be a function
     * returning ClosestStationHomeScreenFeature.
     */
    private val source: () -> ClosestStationHomeScreenFeature = repository

    /**
     * Every call invokes the source again and returns a fresh single-element list.
     */
    override fun invoke(): List<ScreenFeature> = listOf(source())
}
