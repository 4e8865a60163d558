/*
 * Turns a station's weekday, Saturday and Sunday time ranges into a live open or closed status.
 * Each pass reads the time from the injected clock and picks today's range. It then decides
 * between open all day, open until closing, closed until later today, or closed until the next
 * range found by a per-day fallback order. The result is emitted right away and then every 30
 * seconds, until the collecting coroutine is cancelled.
 */
package app.stations.details

import dk.q8.mobileapp.R
import app.model.OpeningStatus
import app.model.Station
import app.model.TimeRange
import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class ObserveCurrentOpeningStatusUseCaseImpl(
    private val clock: Clock,
) : ObserveCurrentOpeningStatusUseCase() {

    /**
     * A status change at opening or closing time can show up to 30 seconds late.
     */
    private val pollIntervalMillis = 30_000L

    override suspend fun createFlow(parameters: Station): Flow<OpeningStatus> = flow {
        while (coroutineContext.isActive) {
            val openingTimes = parameters.openingTimes
            // Uses the clock's own zone, so the ranges' LocalTime values are compared as
            // wall-clock times in that zone.
            val currentTime = clock.instant().atZone(clock.zone)
            val weekday = openingTimes.weekday
            val saturday = openingTimes.saturday
            val sunday = openingTimes.sunday

            // A null range for today's kind of day means closed all day; only the next range then
            // decides the message.
            val currentWorkHours: TimeRange? = when (currentTime.dayOfWeek) {
                DayOfWeek.SATURDAY -> saturday
                DayOfWeek.SUNDAY -> sunday
                else -> weekday
            }

            // Used on Saturday. It prefers Sunday's hours, then weekday hours (toDayOfWeek gives
            // Monday on Saturday), then Saturday's own hours.
            val nextWorkHoursOnMonday = when {
                sunday != null -> sunday to DayOfWeek.SUNDAY
                weekday != null -> weekday to currentTime.toDayOfWeek()
                saturday != null -> saturday to DayOfWeek.SATURDAY
                else -> null
            }

            // Used on Friday. It prefers Saturday, then Sunday, then weekday hours, which roll
            // over to Monday.
            val nextWorkHoursOnSunday = when {
                saturday != null -> saturday to DayOfWeek.SATURDAY
                sunday != null -> sunday to DayOfWeek.SUNDAY
                weekday != null -> weekday to currentTime.toDayOfWeek()
                else -> null
            }

            // Used on every other day. It prefers weekday hours on the following day, so Sunday
            // and Thursday give Monday and Friday. Saturday and then Sunday hours come next.
            val nextWorkHoursOnWeekday = when {
                weekday != null -> weekday to currentTime.toDayOfWeek()
                saturday != null -> saturday to DayOfWeek.SATURDAY
                sunday != null -> sunday to DayOfWeek.SUNDAY
                else -> null
            }

            val nextWorkHours: Pair<TimeRange, DayOfWeek>? =
                when (currentTime.dayOfWeek) {
                    DayOfWeek.SATURDAY -> nextWorkHoursOnMonday
                    DayOfWeek.FRIDAY -> nextWorkHoursOnSunday
                    else -> nextWorkHoursOnWeekday
                }

            val openingStatus = if (currentWorkHours == null) {
                if (nextWorkHours == null) OpeningStatus(
                    (false), null, null
                ) else OpeningStatus(
                    (false), nextWorkHours.first.fromTime, getClosedOpensMessageRes(
                        nextWorkHours.second
                    )
                )
            } else {
                val from = currentWorkHours.fromTime
                val to = currentWorkHours.toTime
                // Both bounds at midnight mean open for the full 24 hours.
                if (from == LocalTime.MIDNIGHT && to == LocalTime.MIDNIGHT) {
                    OpeningStatus(true, null, R.string.stations_details_status_opened_all_day)
                } else {
                    val fromZonedDateTime = currentTime.with(from)
                    val toZonedDateTime =
                        currentTime.plusDays(if (to == LocalTime.MIDNIGHT) 1 else 0).with(to)

                    when {
                        // Half-open window: open at exactly the opening time, closed at exactly
                        // the closing time.
                        currentTime >= fromZonedDateTime && currentTime < toZonedDateTime -> {
                            OpeningStatus(
                                true,
                                toZonedDateTime.toLocalTime(),
                                R.string.stations_details_status_opened_closing
                            )
                        }

                        // Before today's opening time, the message reports today's opening time
                        // and today's day.
                        currentTime < fromZonedDateTime && currentTime.dayOfWeek == fromZonedDateTime.dayOfWeek -> {
                            OpeningStatus(
                                false,
                                fromZonedDateTime.toLocalTime(),
                                getClosedOpensMessageRes(
                                    fromZonedDateTime.dayOfWeek
                                )
                            )

                        }

                        else -> {
                            // After today's closing time, the next range chosen above is used. For
                            // example, Friday 20:00 with weekday 07:00–18:00 and Saturday
                            // 08:00–16:00 gives closed, opens 08:00 Saturday. Both fields are null
                            // when no range exists.
                            OpeningStatus(
                                false,
                                nextWorkHours?.first?.fromTime,
                                nextWorkHours?.second?.let { getClosedOpensMessageRes(it) }
                            )
                        }
                    }
                }
            }
            emit(openingStatus)
            delay(pollIntervalMillis)
        }
    }

    // Following weekday; Friday through Sunday roll over to Monday.
    private fun ZonedDateTime.toDayOfWeek() = when (dayOfWeek) {
        DayOfWeek.MONDAY -> DayOfWeek.TUESDAY
        DayOfWeek.TUESDAY -> DayOfWeek.WEDNESDAY
        DayOfWeek.WEDNESDAY -> DayOfWeek.THURSDAY
        DayOfWeek.THURSDAY -> DayOfWeek.FRIDAY
        else -> DayOfWeek.MONDAY
    }

    /**
     * Maps a day to its "closed, opens on" string resource; the when covers all seven days.
     */
    private fun getClosedOpensMessageRes(dayOfWeek: DayOfWeek) = when (dayOfWeek) {
        DayOfWeek.MONDAY -> R.string.stations_details_status_closed_opens_monday
        DayOfWeek.TUESDAY -> R.string.stations_details_status_closed_opens_tuesday
        DayOfWeek.WEDNESDAY -> R.string.stations_details_status_closed_opens_wednesday
        DayOfWeek.THURSDAY -> R.string.stations_details_status_closed_opens_thursday
        DayOfWeek.FRIDAY -> R.string.stations_details_status_closed_opens_friday
        DayOfWeek.SATURDAY -> R.string.stations_details_status_closed_opens_saturday
        DayOfWeek.SUNDAY -> R.string.stations_details_status_closed_opens_sunday
    }
}
