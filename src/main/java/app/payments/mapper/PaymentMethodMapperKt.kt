/*
 * Converts a network payment method entity into the app's PaymentMethod, and returns null when the
 * entry can't be mapped. The type string is upper-cased and matched against PaymentMethodType
 * first. Card and fleet-card entries then need a non-null data block and a provider name found in
 * a fixed table. The Apple Pay entry needs neither. Unknown type or provider names are logged and
 * the entry is dropped, so one bad entry never throws out of this function.
 */
package app.payments.mapper

import logging.AppLogger
import payment.CardType
import payment.FleetCardProvider
import payment.PaymentMethod
import payment.WalletType
import paymentmethods.PaymentMethodType
import se.q8.mobileapp.features.payments.data.network.PaymentMethodEntity

fun PaymentMethodEntity.toPaymentMethod(): PaymentMethod? {
    val paymentMethodType = try {
        // Upper-casing lets "card" or "Card" match CARD, but separators are kept: "fleet_card"
        // matches only if the constant is FLEET_CARD. An unknown name makes valueOf throw
        // IllegalArgumentException. That exception is caught and logged, and the elvis below then
        // returns null from the whole function.
        PaymentMethodType.valueOf(type.uppercase())
    } catch (e: IllegalArgumentException) {
        AppLogger.e(e, "Failed to map type: %s to PaymentMethodType", type)
        null
    } ?: return null

    // The when is used as an expression over the enum with no else branch, so it must stay
    // exhaustive. A new PaymentMethodType constant won't compile until it gets a branch here.
    return when (paymentMethodType) {
        PaymentMethodType.CARD -> {
            // A card with no data block maps to null without logging anything.
            data?.let { data ->
                val provider = when(provider) {
                    "Visa" -> CardType.VISA
                    "MasterCard" -> CardType.MASTERCARD
                    "DinersClubInternational" -> CardType.DINERS_CLUB
                    "AmericanExpress" -> CardType.AMERICAN_EXPRESS
                    "SVisa" -> CardType.VISA
                    "SwedishDebitMasterCard" -> CardType.MASTERCARD
                    "SwedishDebitVisa" -> CardType.VISA
                    "DanishDebitMasterCard" -> CardType.MASTERCARD
                    "DanishDebitVisa" -> CardType.VISA
                    "Dankort" -> CardType.DANKORT
                    else -> {
                        // Provider names are matched exactly and case-sensitively, so "visa" lands
                        // here. The debit variants fold into the base brands: "SwedishDebitVisa"
                        // and "SVisa" both become VISA.
                        AppLogger.error("Failed to map type: %s to PaymentMethodProvider", provider)
                        null
                    }
                }

                // An unknown provider also gives null. A missing custom name becomes an empty
                // string, and the id comes from the entity, not from data.
                provider?.let {
                    PaymentMethod.CardSource(
                        id = id,
                        cardNumber = data.cardNumber,
                        customName = data.customName ?: "",
                        expiry = data.expiry,
                        provider = it
                    )
                }
            }
        }

        PaymentMethodType.FLEET_CARD -> {
            // Fleet-card names contain spaces and slashes, and each must match the literal
            // exactly, so "Business  Basic" with two spaces is rejected.
            data?.let { data ->
                val provider = when(provider) {
                    "Business Basic" -> FleetCardProvider.BUSINESS_BASIC
                    "Business Plus" -> FleetCardProvider.BUSINESS_PLUS
                    "Station Card" -> FleetCardProvider.STATION_CARD
                    "Firma" -> FleetCardProvider.FIRMA
                    "Firma Plus" -> FleetCardProvider.FIRMA_PLUS
                    "Fuel Basic" -> FleetCardProvider.FUEL_BASIC
                    "Fuel Plus" -> FleetCardProvider.FUEL_PLUS
                    "F24 Kort" -> FleetCardProvider.F24_KORT
                    "F24 Firma" -> FleetCardProvider.F24_FIRMA
                    "Kundekort" -> FleetCardProvider.KUNDEKORT
                    "Vehicle/Driver" -> FleetCardProvider.VEHICLE_DRIVER
                    "OKQ8 Business Generic" -> FleetCardProvider.OKQ8_BUSINESS_GENERIC
                    "Truck Card" -> FleetCardProvider.TRUCK_CARD
                    "Transport" -> FleetCardProvider.TRANSPORT
                    "Diesel Plus" -> FleetCardProvider.DIESEL_PLUS
                    else -> {
                        AppLogger.error("Failed to map type: %s to PaymentMethodProvider", provider)
                        null
                    }
                }

                // Each of the three requirement flags falls back to false when the fleetCard block
                // is absent. So a fleet card without that block asks for no mileage, vehicle
                // number or licence number.
                provider?.let {
                    PaymentMethod.FleetCardPaymentLoaded(
                        id = id,
                        cardNumber = data.cardNumber,
                        customName = data.customName ?: "",
                        expiry = data.expiry,
                        provider = it,
                        hasMileage = data.fleetCard?.mileageRequired ?: false,
                        hasVehicleNumber = data.fleetCard?.vehicleNumberRequired ?: false,
                        hasDrivingLicenseNumber = data.fleetCard?.drivingLicenseNumberRequired ?: false
                    )
                }
            }
        }

        PaymentMethodType.APPLE_PAY -> {
            // Neither data nor provider is read here, so an Apple Pay entry maps even when data is
            // null.
            PaymentMethod.BankSource(id, WalletType.APPLE_PAY)
        }
    }
}
