package app.account.legal

import app.navigation2.Destination

/**
 * Each destination only forwards to the route of the matching State entry. Being sealed, the
 * hierarchy keeps when-expressions over destinations exhaustive.
 */
internal sealed class BottomSheetDestination : Destination() {

    object NameUpdateDestination : BottomSheetDestination() {
        override fun route() = State.NameUpdateBottomSheet.route
    }

    object MarketingConsentDestination : BottomSheetDestination() {
        override fun route() = State.MarketingConsent.route
    }

    object PhoneNumberUpdateDestination : BottomSheetDestination() {
        override fun route() = State.PhoneNumberUpdateBottomSheet.route
    }

    object EmailUpdateDestination : BottomSheetDestination() {
        override fun route() = State.EmailUpdateBottomSheet.route
    }

    object LegalStuffDestination : BottomSheetDestination() {
        override fun route() = State.LegalStuff.route
    }

    object PersonalInfoDestination : BottomSheetDestination() {
        override fun route() = State.PersonalInfo.route
    }
}
