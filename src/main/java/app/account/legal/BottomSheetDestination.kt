/*
 * Gives each of six singleton destinations a route() that returns the route of the matching
 * LegalDestinations entry, so navigation code can pass a typed object instead of a raw route
 * string.
 */
package app.account.legal

import app.navigation2.Destination

/**
 * Sealed, so a when over these destinations can be exhaustive without an else branch.
 */
internal sealed class BottomSheetDestination : Destination() {

    object NameUpdateDestination : BottomSheetDestination() {
        override fun route() = LegalDestinations.NameUpdateBottomSheet.route
    }

    object MarketingConsentDestination : BottomSheetDestination() {
        override fun route() = LegalDestinations.MarketingConsent.route
    }

    object PhoneNumberUpdateDestination : BottomSheetDestination() {
        override fun route() = LegalDestinations.PhoneNumberUpdateBottomSheet.route
    }

    object EmailUpdateDestination : BottomSheetDestination() {
        override fun route() = LegalDestinations.EmailUpdateBottomSheet.route
    }

    object LegalStuffDestination : BottomSheetDestination() {
        override fun route() = LegalDestinations.LegalStuff.route
    }

    object PersonalInfoDestination : BottomSheetDestination() {
        override fun route() = LegalDestinations.PersonalInfo.route
    }
}
