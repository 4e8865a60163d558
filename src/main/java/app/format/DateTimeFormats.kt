/*
 * Holds date and time formatters, each built only on its first `.value` access, and formats an
 * Instant as day-month-year in the device's zone.
 */
package app.format

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

val DateFormat: Lazy<DateTimeFormatter> = lazy {
    DateTimeFormatter.ofPattern("dd-MM-yyyy")
}

private val DayMonthFormat: Lazy<DateTimeFormatter> = lazy {
    // MMMM gives the full month name in the default locale at the time the formatter is built.
    DateTimeFormatter.ofPattern("d MMMM")
}

private val DayMonthYearFormat: Lazy<DateTimeFormatter> = lazy {
    DateTimeFormatter.ofPattern("d MMMM yyyy")
}

private val TimeFormat: Lazy<DateTimeFormatter> = lazy {
    DateTimeFormatter.ofPattern("HH:mm")
}

private val DayMonthTimeFormat: Lazy<DateTimeFormatter> = lazy {
    DateTimeFormatter.ofPattern("d MMMM HH:mm")
}

private val TimeDayMonthFormat: Lazy<DateTimeFormatter> = lazy {
    DateTimeFormatter.ofPattern("HH:mm, d MMMM")
}

val DateTimeSecondsFormat: Lazy<DateTimeFormatter> = lazy {
    DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
}

fun Instant.formatInstant(): String {
    // The zone is read on each call, so 23:30 UTC shows as the next day at UTC+2.
    val dateTime = LocalDateTime.ofInstant(this, ZoneId.systemDefault())
    return DateFormat.value.format(dateTime)
}
