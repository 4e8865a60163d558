/*
 * Holds the stations tab's state as Compose state objects that its use cases fill. At
 * construction, init starts five use cases with this view model, each with a handler or config
 * that writes its results back. Screens read the fields. onStationOpened is the one path that
 * sends a change back through a use case.
 */
package stations

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Station
import app.model.StationFilterGroup
import domain.stations.AddRecentTorviRo
import domain.stations.GetRecentStationsUseCase
import domain.stations.GetSearchQueryUseCase
import domain.stations.GetStationListUseCase
import rewards.loading.ProductsFlowBase
import stations.data.StationDetailsUseCase
import stations.data.StationRepository
import stations.data.StationSelectionUseCase
import uistate.UiState
import usecase.invokeIn

/**
 * State of the stations tab: the filtered stations, the applied filters, the search query and its
 * results, and the last stations opened.
 */
class StationsViewModel(
    stationSelectionUseCase: StationSelectionUseCase,
    val repository: StationRepository,
    stationDetailsUseCase: StationDetailsUseCase,
    val productsFlowUseCase: ProductsFlowBase,
    getSearchQueryUseCase: GetSearchQueryUseCase,
    getStationListUseCase: GetStationListUseCase,
    getRecentStationsUseCase: GetRecentStationsUseCase,
    private val addRecentTorviRo: AddRecentTorviRo,
) : ViewModel() {
    /**
     * Starts idle; StationsScreen shows no stations for any state but Loaded.
     */
    val stationsUiState = mutableStateOf<UiState<List<Station>>>(UiState.IdleState())
    val filteredStations = mutableStateOf<List<StationFilterGroup>>(emptyList())
    val searchResults = mutableStateOf<List<Station>>(emptyList())
    /**
     * Empty text stands for no query; a null from the use case is stored as empty text.
     */
    val searchQuery = mutableStateOf("")
    val recentStations = mutableStateOf<List<Station>>(emptyList())

    /**
     * The use cases start in this order, but their results may arrive in any order.
     */
    init {
        stationSelectionUseCase.invoke(this, FilteredStationsConfig(this))
        stationDetailsUseCase.invoke(this, StationsListRouteBuilder(this))
        getStationListUseCase.invoke(this, StationsErrorConfig(this))
        getSearchQueryUseCase.invoke(this) { onSuccess = { searchQuery.value = it.orEmpty() } }
        getRecentStationsUseCase.invoke(this) { onSuccess = { recentStations.value = it } }
    }

    /**
     * An opened station becomes the newest of the recent ones.
     */
    fun onStationOpened(station: Station) {
        addRecentTorviRo.invokeIn(viewModelScope, station)
    }
}
