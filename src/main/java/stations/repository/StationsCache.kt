package stations.repository

import app.model.Station
import app.model.StationFilterGroup

/**
 * The stations and filter groups built from one stations response.
 */
internal class StationsCache(
    val stations: List<Station>,
    val filters: List<StationFilterGroup>,
)
