package app.stores

import app.model.Station
import app.model.StationFilterGroup

import bn.d0_2
import bn.f_2
import bn.v0_2

import com.google.android.gms.maps.model.LatLng

interface StoreRepository {
    fun observeStores(): v0_2
    suspend fun getStores(): List<StationFilterGroup>
    /**
     * Fetch methods wrap their results in f_2, while getStores and getCachedStores return plain
     * lists.
     */
    suspend fun fetchStores(): f_2<List<Station>>
    fun saveStores(stores: List<Station>)
    fun saveStore(store: Station)
    fun removeStore(addressId: String)
    fun observeStoreChanges(): d0_2
    suspend fun getStoreById(addressId: Long): Station?
    suspend fun getCachedStores(): List<Station>
    /**
     * Returns null when no store matches near the coordinate for that ISO code.
     */
    suspend fun findStoreNearby(coordinate: LatLng, isoCode: String): Station?
    fun observeStoreGroups(): d0_2
    suspend fun fetchStoreGroups(): f_2<List<StationFilterGroup>>
}
