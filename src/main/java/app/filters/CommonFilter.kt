/*
 * Pairs a filter id string with an optional integer icon, which may be null.
 */
package app.filters

data class CommonFilter(val id: String, val icon: Int?)
