/*
 * Declares the Retrofit endpoints for stations as suspend functions. They fetch the full list, the
 * closest station of a brand to a latitude and longitude, or a single station by id.
 */
package app.stations.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import se.q8.mobileapp.features.stations.data.network.GetStationsResponseEntity
import se.q8.mobileapp.features.stations.data.network.StationEntity

interface StationsApi {
    @GET("stations")
    suspend fun getStations(): GetStationsResponseEntity

    @GET("stations/closest")
    suspend fun getClosestStation(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double, @Query("brand") brand: String): StationEntity

    @GET("stations/{id}")
    suspend fun getStation(@Path("id") id: Long): StationEntity
}
