/*
 * Declares how stations and station filter groups are read, fetched, cached, saved and observed.
 * No implementation is shown here. The get and lookup methods suspend and return a value once. The
 * observe methods return streams. The fetch methods suspend and then return a Flow.
 */
package app.stores

import app.model.Station
import app.model.StationFilterGroup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import com.google.android.gms.maps.model.LatLng

interface StoreRepository {
    /**
     * Because a MutableStateFlow is returned, callers can also write its value.
     */
    fun observeStores(): MutableStateFlow<String>
    suspend fun getStores(): List<StationFilterGroup>
    /**
     * Fetch methods wrap their results in a Flow, while getStores and getCachedStores return plain
     * lists.
     */
    suspend fun fetchStores(): Flow<List<Station>>
    fun saveStores(stores: List<StationFilterGroup>)
    fun saveStore(store: Station)
    fun removeStore(addressId: String)
    fun observeStoreChanges(): Flow<List<Station>>
    suspend fun getStoreById(addressId: Long): Station?
    suspend fun getCachedStores(): List<Station>
    suspend fun findStoreNearby(coordinate: LatLng, isoCode: String): Station?
    fun observeStoreGroups(): Flow<List<Station>>
    suspend fun fetchStoreGroups(): Flow<List<StationFilterGroup>>
}
