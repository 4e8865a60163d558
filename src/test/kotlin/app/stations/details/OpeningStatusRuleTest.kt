/*
 * Checks the opening status a station shows at fixed hours of one Wednesday against a weekday
 * range of 8:00 to 20:00: open with the closing time inside the range, closed and opening today
 * before it, closed and opening Thursday after it, and open all day when the range runs from
 * midnight to midnight.
 */
package app.stations.details

import app.model.OpeningStatus
import app.model.Station
import app.model.StationMarker
import app.model.StationOpeningTimes
import app.model.TimeRange
import com.google.android.gms.maps.model.LatLng
import dk.q8.mobileapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Clock
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

class OpeningStatusRuleTest {
    private val zone = ZoneId.of("Europe/Stockholm")

    // 15 May 2024 is a Wednesday.
    private fun statusAt(hour: Int, times: StationOpeningTimes): OpeningStatus = runBlocking {
        // Clock.fixed in the Stockholm zone pins both the instant and the zone, so the host's time
        // zone cannot change the hour the use case sees.
        val clock = Clock.fixed(ZonedDateTime.of(2024, 5, 15, hour, 0, 0, 0, zone).toInstant(), zone)
        val station = Station(1, "Station", "Street 1", "Town", LatLng(55.0, 12.0), StationMarker.Q8, openingTimes = times)
        // first() takes only the initial status of the flow; later updates are not checked.
        ObserveCurrentOpeningStatusUseCaseImpl(clock).createFlow(station).first()
    }

    private val weekdays = StationOpeningTimes(weekday = TimeRange(LocalTime.of(8, 0), LocalTime.of(20, 0)))

    @Test
    fun openWithinTodaysHoursUntilClosing() {
        assertEquals(
            OpeningStatus(true, LocalTime.of(20, 0), R.string.stations_details_status_opened_closing),
            statusAt(12, weekdays),
        )
    }

    @Test
    fun closedBeforeOpeningOpensLaterToday() {
        assertEquals(
            OpeningStatus(false, LocalTime.of(8, 0), R.string.stations_details_status_closed_opens_wednesday),
            statusAt(7, weekdays),
        )
    }

    @Test
    fun closedAfterClosingOpensNextDay() {
        // 21:00 is past the 20:00 close, so the next opening is Thursday at 8:00.
        assertEquals(
            OpeningStatus(false, LocalTime.of(8, 0), R.string.stations_details_status_closed_opens_thursday),
            statusAt(21, weekdays),
        )
    }

    @Test
    fun midnightToMidnightIsOpenAllDay() {
        val allDay = StationOpeningTimes(weekday = TimeRange(LocalTime.MIDNIGHT, LocalTime.MIDNIGHT))
        // At 3:00 an all-day range gives open, no time (null) and the all-day text.
        assertEquals(OpeningStatus(true, null, R.string.stations_details_status_opened_all_day), statusAt(3, allDay))
    }
}
