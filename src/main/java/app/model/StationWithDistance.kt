/*
 * Pairs a station with a distance, which may be null.
 */
package app.model

data class StationWithDistance(val station: Station, val distance: Long?)
