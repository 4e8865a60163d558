package app.location

/**
 * The same permission state as [location.LocationListener], under the name some callers import.
 */
typealias LocationListener = location.LocationListener
