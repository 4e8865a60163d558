package app.filters

import app.model.StationFilter
import app.model.StationFilterGroup

fun StationFilter.copyWithOn(on: Boolean): StationFilter = copy(on = on)

/**
 * The group with the given filter switched over; the other filters keep their state.
 */
fun StationFilterGroup.withToggledFilter(filter: StationFilter): StationFilterGroup =
    withFilters(filters.map { if (it == filter) it.copyWithOn(!it.on) else it })

/**
 * The groups with every filter off.
 */
fun List<StationFilterGroup>.resetFilters(): List<StationFilterGroup> =
    map { group -> group.withFilters(group.filters.map { it.copyWithOn(false) }) }
