package stations.home

import app.model.Station
import app.stores.StoreRepository
import com.google.android.gms.maps.model.LatLng
import usecase.UseCase

/**
 * The station closest to a position, as the backend answers it, or null when there is none.
 */
abstract class StationHomeUseCase : UseCase<LatLng, Station?>()

class StationHomeUseCaseImpl(private val storeRepository: StoreRepository) : StationHomeUseCase() {
    override suspend fun execute(arg: LatLng): Station? = storeRepository.findStoreNearby(arg, SERVICE_TYPE)

    private companion object {
        // No brand: the closest station of any brand.
        const val SERVICE_TYPE = ""
    }
}
