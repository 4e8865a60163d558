/*
 * Loads wash offers for the user's current location: execute ignores its Unit input, build reads
 * the location, and the repository result is returned unchanged.
 */
package app.wash.usecase

import app.location2.LocationProvider
import ui.wash.AvailableWashProducts
import washrepository.WashRepository

class BuildWashOffersUseCaseImpl(
    private val service: WashRepository,
    private val locationProvider: LocationProvider,
) : BuildWashOffersUseCase() {

    override suspend fun execute(input: Unit): AvailableWashProducts {
        return build()
    }

    private suspend fun build(): AvailableWashProducts {
        val lng = locationProvider.getLocation()
            ?: run {
                // A null location throws IllegalStateException here, so the repository is never
                // called without one.
                error("Failed to get user's current location!")
            }

        return service.getWashOffers(lng)
    }

}
