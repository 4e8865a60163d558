/*
 * Converts a network station record and the filter definitions into the app's Station model, or
 * null when the record is absent or its network is not recognized. toStation first builds a
 * code-to-label fallback map from the filters. It then turns each service category into labeled
 * items, preferring bundled string resources, falling back to filter names, and dropping codes
 * that have neither. Non-empty categories become titled groups with icons in a fixed order. The
 * companion parses opening-hour strings into TimeRange values, and a time that cannot be parsed
 * leaves that day's range null.
 */
package app.context

import android.content.Context
import dk.q8.mobileapp.R
import java.time.LocalTime
import se.q8.mobileapp.features.stations.data.network.FilterEntity
import se.q8.mobileapp.features.stations.data.network.OpenHoursEntity
import se.q8.mobileapp.features.stations.data.network.StationEntity
import logging.AppLogger
import app.model.Station
import app.model.StationMarker
import app.model.StationOpeningTimes
import app.model.StationService
import app.model.StationServiceItem
import app.model.TimeRange

/**
 * The Context is kept to look up localized item labels and group titles on every toStation call.
 */
internal class StationMapper(val context: Context) {
    /**
     * Returns null for a null station or an unrecognized network; otherwise it builds a Station,
     * turning a missing category, address part or phone list into a null or empty value.
     */
    fun toStation(station: StationEntity?, params: List<FilterEntity>): Station? {
        if (station == null) return null

        // Flattens every filter's items into (uppercased value, name) pairs and skips items with a
        // blank name, so an item with value "car_wash_diy" and name "Self wash" yields
        // ("CAR_WASH_DIY", "Self wash").
        val fallbackForUnknown =
            params
                .map {
                    it.items
                        .map { Pair(it.value.uppercase(), it.name) }
                        .filter { !it.second.isBlank() }
                }
                .flatten()

        // toMap keeps the last pair for a repeated key, so when two filters share a value the
        // later name wins. The lookups below use the raw code, so a code finds a fallback only
        // when it equals the uppercased form of some filter value.
        val fallback = fallbackForUnknown.toMap()
                .also { AppLogger.debug("Fallback is %s", it) }

        // Networks are matched exactly and case-sensitively against the five known names.
        val network = when (station.network) {
            "Q8" -> StationMarker.Q8
            "F24" -> StationMarker.F24
            "IDS" -> StationMarker.IDS
            "OKQ8" -> StationMarker.OKQ8
            "TANKA" -> StationMarker.TANKA
            else -> {
                // An unrecognized network makes the whole station unmappable: it is logged and the
                // elvis below returns null instead of producing a station without a marker.
                AppLogger.warn("Unknown station network '%s' - won't map!", station.network)
                null
            }
        } ?: return null

        val address = station.address
            ?.let {
                // Postal code and city are joined by a space, and a blank result is dropped:
                // postalCode "12345" with city null gives "12345", and both null gives nothing.
                val postalCodeAndCity = listOfNotNull(it.postalCode, it.city).joinToString(" ").takeUnless(String::isBlank)
                // Street and the postal part are joined by ", ", e.g. "Main St 1, 12345 Town"; a
                // missing address becomes an empty string.
                listOfNotNull(it.street, postalCodeAndCity).joinToString(", ")
            }
            .orEmpty()

        val id = station.id
        val name = station.name
        val city = station.address?.city.orEmpty()
        val location = station.location.toLatLng()

        val resources = context.resources
        // Every category follows the same rule: a known code uses its bundled string, an unknown
        // code uses the filter fallback, and mapNotNull drops a code with neither. A null category
        // list stays null and is skipped when the groups are built.
        val wash = station.wash?.mapNotNull { code ->
            val resId = when (code) {
                "CAR_WASH" -> R.string.CAR_WASH
                "CAR_WASH_24H" -> R.string.CAR_WASH_24H
                "CAR_WASH_DIY" -> R.string.CAR_WASH_DIY
                "CAR_WASH_SUBSCRIPTION" -> R.string.CAR_WASH_SUBSCRIPTION
                "CAR_WASH_QUICK_WASH" -> R.string.CAR_WASH_QUICK_WASH
                else -> null
            }

            // A bundled resource takes precedence over the fallback, even when a filter also
            // supplies a label for the same code.
            val description = if (resId != null) {
                context.getString(resId)
            } else {
                fallback[code]
            }

            if (description != null) {
                // Have a translation for it
                StationServiceItem(
                    group = "WASH",
                    id = code,
                    description
                )
            } else {
                null
            }
        }


        // Fuel codes use the same lookup order and are tagged with the group id "FUEL".
        val fuel = station.fuel?.mapNotNull { code ->
            val resId = when (code) {
                "FUEL_VEHICLE_GAS" -> R.string.FUEL_VEHICLE_GAS
                "FUEL_GO_EASY_DIESEL_HIGH_SPEED" -> R.string.FUEL_GO_EASY_DIESEL_HIGH_SPEED
                "FUEL_AD_BLUE_CAR" -> R.string.FUEL_AD_BLUE_CAR
                "FUEL_ALKYLATE_2_T" -> R.string.FUEL_ALKYLATE_2_T
                "FUEL_ALKYLATE_4_T" -> R.string.FUEL_ALKYLATE_4_T
                "FUEL_DIESEL_BIO_HVO_100" -> R.string.FUEL_DIESEL_BIO_HVO_100
                "FUEL_GO_EASY_98_EXTRA" -> R.string.FUEL_GO_EASY_98_EXTRA
                "FUEL_GO_EASY_DIESEL_EXTRA" -> R.string.FUEL_GO_EASY_DIESEL_EXTRA
                "FUEL_AD_BLUE_TRUCK" -> R.string.FUEL_AD_BLUE_TRUCK
                "FUEL_GO_EASY_DIESEL" -> R.string.FUEL_GO_EASY_DIESEL
                "FUEL_GO_EASY_95" -> R.string.FUEL_GO_EASY_95
                "FUEL_ETANOL_E_85" -> R.string.FUEL_ETANOL_E_85
                else -> null
            }

            val description = if (resId != null) {
                context.getString(resId)
            } else {
                fallback[code]
            }

            if (description != null) {
                // Have a translation for it
                StationServiceItem(
                    group = "FUEL",
                    id = code,
                    description
                )
            } else {
                null
            }
        }


        // Charge codes use the same lookup order and are tagged with the group id "CHARGE".
        val charge = station.charge?.mapNotNull { code ->
            val resId = when (code) {
                "CHARGE_QUICK_CHARGE_50W" -> R.string.CHARGE_QUICK_CHARGE_50W
                "CHARGE_BELOW_22KW" -> R.string.CHARGE_BELOW_22KW
                "CHARGE_QUICK_CHARGE_150KW" -> R.string.CHARGE_QUICK_CHARGE_150KW
                "CHARGE_QUICK_CHARGE_300KW" -> R.string.CHARGE_QUICK_CHARGE_300KW
                else -> null
            }

            val description = if (resId != null) {
                context.getString(resId)
            } else {
                fallback[code]
            }

            if (description != null) {
                // Have a translation for it
                StationServiceItem(
                    group = "CHARGE",
                    id = code,
                    description
                )
            } else {
                null
            }
        }

        // Rental items carry the group id "RENT", while the title shown for their group comes from
        // R.string.RENTAL.
        val rental = station.rental?.mapNotNull { code ->
            val resId = when (code) {
                "TRAILER_GENERAL_RENTAL" -> R.string.TRAILER_GENERAL_RENTAL
                "TRAILER_BOAT_RENTAL" -> R.string.TRAILER_BOAT_RENTAL
                "TRUCK_RENTAL" -> R.string.TRUCK_RENTAL
                "MINIBUS_RENTAL" -> R.string.MINIBUS_RENTAL
                "CAR_RENTAL" -> R.string.CAR_RENTAL
                "TRAILER_TOWING_CAR_RENTAL" -> R.string.TRAILER_TOWING_CAR_RENTAL
                else -> null
            }

            val description = if (resId != null) {
                context.getString(resId)
            } else {
                fallback[code]
            }
            if (description != null) {
                // Have a translation for it
                StationServiceItem(
                    group = "RENT",
                    id = code,
                    description
                )
            } else {
                null
            }
        }

        // Food codes use the same lookup order and are tagged with the group id "FOOD".
        val food = station.food
            ?.mapNotNull { code ->
                val resId = when (code) {
                    "FOOD_BAKERY" -> R.string.FOOD_BAKERY
                    "FOOD_SAUSAGE" -> R.string.FOOD_SAUSAGE
                    "FOOD_SANDWITCH_AND_SALADS" -> R.string.FOOD_SANDWITCH_AND_SALADS
                    "FOOD_STARBUCKS" -> R.string.FOOD_STARBUCKS
                    "FOOD_COFFE" -> R.string.FOOD_COFFE
                    "FOOD_HAMBURGER" -> R.string.FOOD_HAMBURGER
                    else -> null
                }

                val description = if (resId != null) {
                    context.getString(resId)
                } else {
                    fallback[code]
                }
                if (description != null) {
                    // Have a translation for it
                    StationServiceItem(
                        group = "FOOD",
                        id = code,
                        description
                    )
                } else {
                    null
                }
            }

        // The code "SERVICE_SPOT" is resolved through a resource with a different name,
        // SERVICE_BIKE_SERVICE_SPOT, while the item id keeps the raw code.
        val services = station.services
            ?.mapNotNull { code ->
                val resId = when (code) {
                    "SERVICE_SPOT" -> R.string.SERVICE_BIKE_SERVICE_SPOT
                    "SERVICE_TRUCKCENTER" -> R.string.SERVICE_TRUCKCENTER
                    "SERVICE_TRANSIT" -> R.string.SERVICE_TRANSIT
                    "SERVICE_MEDICINE" -> R.string.SERVICE_MEDICINE
                    "SERVICE_AUTO_REPAIR" -> R.string.SERVICE_AUTO_REPAIR
                    "SERVICE_CAR_LIFT" -> R.string.SERVICE_CAR_LIFT
                    "SERVICE_WHEEL_ALIGNMENT" -> R.string.SERVICE_WHEEL_ALIGNMENT
                    "SERVICE_WHEEL_CHANGE" -> R.string.SERVICE_WHEEL_CHANGE
                    "SERVICE_DHL" -> R.string.SERVICE_DHL
                    "SERVICE_LPG" -> R.string.SERVICE_LPG
                    else -> null
                }

                val description = if (resId != null) {
                    context.getString(resId)
                } else {
                    fallback[code]
                }
                if (description != null) {
                    // Have a translation for it
                    StationServiceItem(
                        group = "SERVICES",
                        id = code,
                        description
                    )
                } else {
                    null
                }
            }


        // Attributes are the one category whose item group depends on the source. Codes with a
        // bundled string are tagged "ATTRIBUTES", and codes resolved only through the fallback are
        // tagged "SERVICES", yet both stay in the attributes group built below.
        val attributes = station.attributes
            ?.mapNotNull { code ->
                val resId = when (code) {
                    "STATION_MANNED" -> R.string.STATION_MANNED
                    "STATION_AUTOMATIC" -> R.string.STATION_AUTOMATIC
                    "STATION_ALWAYS_OPEN" -> R.string.STATION_ALWAYS_OPEN
                    "WASH_WITH_APP" -> R.string.WASH_WITH_APP
                    "STATION_FUEL_BOAT" -> R.string.STATION_FUEL_BOAT
                    "FUEL_WITH_APP" -> R.string.FUEL_WITH_APP
                    else -> null
                }

                val description = if (resId != null) {
                    context.getString(resId)
                } else {
                    fallback[code]
                }
                if (description != null) {
                    // Have a translation for it
                    StationServiceItem(
                        group = if (resId != null) "ATTRIBUTES" else "SERVICES",
                        id = code,
                        description
                    )
                } else {
                    null
                }
            }

        // Groups are added in the fixed order wash, charge, fuel, rental, food, services,
        // attributes, which differs from the order in which the categories are mapped. A category
        // that is null or lost all its codes is left out, so a station with no resolvable codes
        // gets an empty list.
        val serviceGroups: List<StationService> = buildList {
            if (!wash.isNullOrEmpty()) {
                add(
                    StationService(
                        resources.getString(R.string.WASH),
                        icon = R.drawable.station_details_wash_service_icon,
                        wash
                    )
                )
            }

            if (!charge.isNullOrEmpty()) {
                add(
                    StationService(
                        resources.getString(R.string.CHARGE),
                        icon = R.drawable.station_details_charge_service_icon,
                        charge
                    )
                )
            }

            if (!fuel.isNullOrEmpty()) {
                add(
                    StationService(
                        resources.getString(R.string.FUEL),
                        icon = R.drawable.station_details_fuel_service_icon,
                        fuel
                    )
                )
            }

            if (!rental.isNullOrEmpty()) {
                add(
                    StationService(
                        resources.getString(R.string.RENTAL),
                        icon = R.drawable.station_details_rent_service_icon_branded,
                        rental
                    )
                )
            }

            if (!food.isNullOrEmpty()) {
                add(
                    StationService(
                        resources.getString(R.string.FOOD),
                        icon = R.drawable.station_details_food_service_icon,
                        food
                    )
                )
            }

            if (!services.isNullOrEmpty()) {
                add(
                    StationService(
                        resources.getString(R.string.SERVICE),
                        icon = R.drawable.station_details_general_service_icon,
                        services
                    )
                )
            }

            if (!attributes.isNullOrEmpty()) {
                add(
                    StationService(
                        resources.getString(R.string.ATTRIBUTE),
                        icon = R.drawable.station_details_attributes_icon,
                        attributes
                    )
                )
            }
        }

        // Each day is mapped on its own, so a day with a missing or unparsable open or close time
        // becomes null without affecting the other days.
        val weekday = station.openHours.regularHours.weekday.toHoursRange()
        val saturday = station.openHours.regularHours.saturday.toHoursRange()
        val sunday = station.openHours.regularHours.sunday.toHoursRange()
        val regularHours = StationOpeningTimes(weekday, saturday, sunday)
        // A missing phone list becomes an empty list.
        val telephones = station.phoneNumbers.orEmpty()
        val courtyardLocation = station.courtyardLocation?.toLatLngIgnoringZeroCoordinates()
        return Station(
            id,
            name,
            address,
            city,
            location,
            network,
            courtyardLocation,
            services = serviceGroups,
            openingTimes = regularHours,
            telephoneNumbers = telephones
        )
    }

    companion object {
        /**
         * Compiled once on first use and shared by all instances. It accepts one- or two-digit
         * hours and minutes with an optional trailing Z, such as "7:05" or "07:5Z"; seconds or any
         * extra text make the whole match fail.
         */
        private val timePattern by lazy { Regex("(\\d{1,2}):(\\d{1,2})Z?") }

        /**
         * Returns null instead of throwing for any input it cannot parse.
         */
        private fun parseTime(time: String): LocalTime? {
            return when {
                // "24:00" is outside LocalTime's range, so it and its Z form are mapped explicitly
                // to midnight.
                time == "24:00" -> LocalTime.MIDNIGHT
                time == "24:00Z" -> LocalTime.MIDNIGHT
                else ->
                    try {
                        val match = timePattern.matchEntire(time)
                        if (match != null) {
                            // The Z is matched but ignored, so "08:30Z" parses to the same local
                            // 08:30 as "08:30", with no time-zone conversion.
                            val (hh, mm) = match.destructured
                            // A string that matches but is out of range, such as "25:00" or
                            // "12:60", makes LocalTime.of throw, and the catch below turns that
                            // into null.
                            LocalTime.of(hh.toInt(), mm.toInt())
                        } else {
                            null
                        }
                    } catch (_: Throwable) {
                        null
                    }
            }
        }

        /**
         * Builds a range only when both times are present and parse. A return null inside the
         * arguments exits this function, so one bad time nulls the whole day. Example: open
         * "06:00" and close "24:00" give 06:00 to 00:00 midnight.
         */
        private fun OpenHoursEntity?.toHoursRange(): TimeRange? {
            return if (this?.open != null && this.close != null) {
                TimeRange(
                    parseTime(this.open) ?: return null,
                    parseTime(this.close) ?: return null
                )
            } else null
        }
    }
}
