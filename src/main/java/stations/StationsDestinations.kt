package stations

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation2.Destination

/**
 * The stations tab's routes: the main screen and its three sheets.
 */
sealed class StationsDestinations(val route: String) : Destination() {
    override fun route(): String = route

    object Main : StationsDestinations("stations/main")

    /**
     * The route template carries the {stationId} that StationDetailsSheet reads.
     */
    object Details : StationsDestinations("stations/details/{stationId}") {
        val arguments = listOf(navArgument("stationId") { type = NavType.LongType })

        fun of(stationId: Long): Destination = object : Destination() {
            override fun route(): String = route.replace("{stationId}", "$stationId")
        }
    }

    object ClosestStationDetails : StationsDestinations("stations/closest")

    object Filters : StationsDestinations("stations/filters")
}
