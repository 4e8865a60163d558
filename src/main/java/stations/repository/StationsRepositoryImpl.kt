/*
 * Loads stations and their filter groups from StationsApi, maps them, and exposes them as flows
 * for filtering by switched-on filters, text search and a short list of recently opened stations.
 * The raw response sits in cachedResponse behind fetchMutex, and the mapped result sits in
 * cacheState. cacheState stays null until getAllStationsAndFilters succeeds, so every flow derived
 * from stationsFlow or filtersFlow emits nothing before then. Recent station ids are read from
 * JsonPreferences when the repository is constructed and written back on each saveStore.
 */
package stations.repository

import app.context.ContextHolder
import app.context.StationMapper
import app.model.Station
import app.model.StationFilter
import app.model.StationFilterGroup
import app.prefs.JsonPreferences
import app.stations.network.StationsApi
import app.stores.StoreRepository
import com.fasterxml.jackson.databind.ObjectMapper
import dk.q8.mobileapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.google.android.gms.maps.model.LatLng
import se.q8.mobileapp.features.stations.data.network.GetStationsResponseEntity
import timber.log.Timber
import java.text.Normalizer
import java.util.Locale
import kotlin.time.ExperimentalTime
import kotlin.time.measureTimedValue

class StationsRepositoryImpl internal constructor(
    private val jsonPreferences: JsonPreferences,
    private val stationsApi: StationsApi,
    private val stationMapper: StationMapper,
    private val contextHolder: ContextHolder,
) : StoreRepository {
    /**
     * Holding fetchMutex across both the null check and the network call means concurrent first
     * callers trigger a single request, and later callers reuse cachedResponse. If
     * getStationsFromAPI throws, cachedResponse stays null and the next call tries again.
     */
    private suspend fun cachedOrGetStationsResponse(): GetStationsResponseEntity =
        fetchMutex.withLock {
            cachedResponse ?: getStationsFromAPI().also { cachedResponse = it }
        }

    /**
     * Unmapped response; findStoreNearby reads its filters, so that call sees an empty filter list
     * until a fetch has succeeded.
     */
    private var cachedResponse: GetStationsResponseEntity? = null

    /**
     * Set only at the end of getAllStationsAndFilters, after the stations are sorted and the
     * filter groups are built.
     */
    private val cacheState = MutableStateFlow<StationsCache?>(null)

    private val stationsFlow = cacheState.filterNotNull().map { it.stations }
    private val filtersFlow = cacheState.filterNotNull().map { it.filters }

    /**
     * Holds groups whose filters may have been toggled; saveStores sets it.
     */
    private val stationListState = MutableStateFlow<List<StationFilterGroup>?>(null)

    // Filter groups come either from the cache or from the last list passed to saveStores.
    private val combinedState = merge(filtersFlow.filterNotNull(), stationListState.filterNotNull())
    /**
     * Flattens only the filters that are on, across all groups: a group A with x on and y off plus
     * a group B with z on gives [x, z]. distinctUntilChanged skips refiltering when the result
     * equals the previous one.
     */
    private val appliedFilters = combinedState
        .map { groups -> groups.flatMap { group -> group.filters.filter { it.on } } }
        .distinctUntilChanged()

    /**
     * removeStore stores the query here already normalized, and observeStores hands out this same
     * mutable state.
     */
    private val searchQueryState = MutableStateFlow("")
    private val trimmedQuery = searchQueryState.map { it.trim() }.distinctUntilChanged()
    private val searchResults = combine(stationsFlow, trimmedQuery, ::doSearch)

    /**
     * The list is parsed untyped, so each element is read through Number, whatever numeric type
     * the parser produced. If parsing fails, the error is logged and the list stays empty.
     */
    private val recentIdsState = run {
        var storedIds: List<*> = listOf<Long>()
        val raw = jsonPreferences.getString(RECENT_STATION_IDS_PREF, null)
        if (raw != null) {
            try {
                storedIds = ObjectMapper().readValue(raw, List::class.java)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to parse raw value as %s", List::class.java.name)
            }
        }
        MutableStateFlow(storedIds.map { (it as Number).toLong() })
    }
    /**
     * Keeps the order of the saved ids and silently drops ids that no loaded station has.
     */
    private val recentStations = combine(stationsFlow, recentIdsState) { stations, ids ->
        ids.mapNotNull { id -> stations.firstOrNull { it.id == id } }
    }
    private val filteredStations = combine(stationsFlow, appliedFilters, ::doFilter)
    private val fetchMutex = Mutex()

    /**
     * When the cache exists, only the cached list is searched and an unknown id gives null with no
     * network call. Otherwise a single station is fetched and mapped without filter definitions.
     */
    override suspend fun getStoreById(id: Long): Station? {
        val cachedStations = cacheState.value
        if (cachedStations != null) {
            return cachedStations.stations.firstOrNull { it.id == id }
        } else {
            val station = stationsApi.getStation(id)
            return stationMapper.toStation(station, listOf())
        }
    }

    override fun observeStores(): MutableStateFlow<String> = searchQueryState

    override suspend fun getStores(): List<StationFilterGroup> = getAllStationsAndFilters().filters

    override fun saveStores(list: List<StationFilterGroup>) {
        stationListState.value = list
    }

    override suspend fun findStoreNearby(latLng: LatLng, serviceType: String): Station? {
        return stationMapper.toStation(
            stationsApi.getClosestStation(latLng.latitude, latLng.longitude, serviceType),
            cachedResponse?.filters ?: listOf(),
        )
    }

    /**
     * Tries to build the cache only when it is empty. A failure is logged and swallowed, so the
     * returned flow stays silent until a later call fills cacheState.
     */
    override suspend fun fetchStores(): Flow<List<Station>> = run {
        if (cacheState.value == null) {
            runCatching {
                getAllStationsAndFilters()
            }.onFailure {
                Timber.w("getFilteredStations() failed to build cache!")
            }
        }
        filteredStations
    }

    override fun saveStore(station: Station) {
        val id = station.id
        // An id already present moves to the end, so the last is the station opened last (the
        // closest-station sheet shows it). [5, 7, 9] plus 7 gives [5, 9, 7]; plus 11, [7, 9, 11].
        recentIdsState.value = (recentIdsState.value - id + listOf(id)).takeLast(3)
        jsonPreferences.putJson(recentIdsState.value, RECENT_STATION_IDS_PREF)
    }

    override fun removeStore(query: String) {
        // The query is normalized the same way as station names and addresses, so the comparison
        // in doSearch matches like with like.
        searchQueryState.value = query.trim().normalizeForSearch()
    }

    override fun observeStoreChanges(): Flow<List<Station>> = recentStations

    override suspend fun getCachedStores(): List<Station> {
        return getAllStationsAndFilters().stations
    }

    /**
     * Uses the same build-once logic as fetchStores but returns the merged filter-group flow.
     */
    override suspend fun fetchStoreGroups(): Flow<List<StationFilterGroup>> = run {
        if (cacheState.value == null) {
            runCatching {
                getAllStationsAndFilters()
            }.onFailure {
                Timber.w("getFilteredStations() failed to build cache!")
            }
        }
        combinedState
    }

    override fun observeStoreGroups(): Flow<List<Station>> = searchResults

    /**
     * A filter is an AND condition: a station is kept only if, for every filter, some item in some
     * service has an id equal to that filter's value. An empty filter list keeps every station.
     */
    private fun doFilter(stations: List<Station>, filters: List<StationFilter>): List<Station> {
        val result = stations.filter { station ->
            filters.all { filter ->
                station.services.any { service -> service.items.any { item -> item.id == filter.filter } }
            }
        }
        Timber.d("Number of stations matching criteria %s is %d.", filters, result.size)
        return result
    }

    /**
     * An empty query is contained in every string, so it returns all stations.
     */
    private fun doSearch(stations: List<Station>, query: String): List<Station> =
        stations.filter { station ->
            listOf(station.name, station.address)
                .map { it.normalizeForSearch() }
                .any { it.contains(query, false) }
        }

    @OptIn(ExperimentalTime::class)
    private suspend fun getStationsFromAPI(): GetStationsResponseEntity {
        val (stationsResponse, duration) = measureTimedValue {
            stationsApi.getStations()
        }
        Timber.d(
            "Fetched stations[%d]/filters[%d] in %s",
            stationsResponse.list.size,
            stationsResponse.filters.size,
            duration,
        )
        return stationsResponse
    }

    /**
     * Builds the cache once and returns the existing one afterwards. Null entities, unknown types
     * and groups without items are dropped, and stations are sorted by name.
     */
    private suspend fun getAllStationsAndFilters(): StationsCache {
        cacheState.value?.let {
            Timber.d(
                "Will return cached stations/filters - number of stations is %d and filters is %d.",
                it.stations.size,
                it.filters.size,
            )
            return it
        }
        val res = cachedOrGetStationsResponse()
        val stations = res.list.mapNotNull { stationMapper.toStation(it, res.filters) }
        val filters = res.filters.mapNotNull { entity ->
            if (entity == null) return@mapNotNull null
            // Both whens list the same seven types; any other type drops the whole group.
            val icon = when (entity.type) {
                "SERVICE" -> R.drawable.station_details_general_service_icon
                "ATTRIBUTE" -> R.drawable.station_details_attributes_icon
                "RENTAL" -> R.drawable.station_details_rent_service_icon_branded
                "FUEL" -> R.drawable.station_details_fuel_service_icon
                "WASH" -> R.drawable.station_details_wash_service_icon
                "CHARGE" -> R.drawable.station_details_charge_service_icon
                "FOOD" -> R.drawable.station_details_food_service_icon
                else -> return@mapNotNull null
            }
            val titleRes = when (entity.type) {
                "SERVICE" -> R.string.SERVICE
                "ATTRIBUTE" -> R.string.ATTRIBUTE
                "RENTAL" -> R.string.RENTAL
                "FUEL" -> R.string.FUEL
                "WASH" -> R.string.WASH
                "CHARGE" -> R.string.CHARGE
                "FOOD" -> R.string.FOOD
                else -> return@mapNotNull null
            }
            val context = contextHolder.context
            val items = entity.items.map {
                val resources = context.resources
                StationFilter(
                    filter = it.value,
                    label = try {
                        // getIdentifier returns 0 when no string resource has that name, and
                        // getString then throws, which lands in the catch.
                        context.getString(
                            resources.getIdentifier(it.value, "string", context.packageName)
                        )
                    } catch (e: Throwable) {
                        // Filters without a matching string resource fall back to the backend's name.
                        it.name
                    }!!,
                    on = false,
                )
            }
            if (items.isEmpty()) return@mapNotNull null
            StationFilterGroup(
                icon = icon,
                groupId = entity.type,
                name = context.getString(titleRes),
                filters = items,
            )
        }
        // Publishing to cacheState here is what lets the stations, filters, search and
        // recent-station flows start emitting.
        return StationsCache(stations.sortedBy { it.name }, filters).also {
            cacheState.value = it
        }
    }

    /**
     * Lowercases, decomposes with NFKD and strips marks, so "Café" becomes "cafe". æ and ø have no
     * decomposition and are replaced by hand, so "Ærø Sø" becomes "aero so".
     */
    private fun String.normalizeForSearch(): String {
        val lower = this.lowercase(Locale.getDefault())
        val nfkd = Normalizer.normalize(lower, Normalizer.Form.NFKD)
        val withoutMarks = nfkd.replace(DIACRITICS_PATTERN, "")
        return withoutMarks
            .replace("æ", "ae")
            .replace("ø", "o")
    }

    companion object {
        private const val RECENT_STATION_IDS_PREF = "StationsRepository.RecentStationIds"

        /**
         * Matches the combining marks that NFKD separates from their base letters.
         */
        private val DIACRITICS_PATTERN = Regex("\\p{M}")
    }
}
