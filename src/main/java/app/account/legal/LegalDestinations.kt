package app.account.legal

import androidx.navigation.NamedNavArgument

/**
 * The settings graph: the settings sheet, its pages and the edit sheets. None takes arguments.
 */
sealed class LegalDestinations(val route: String, val arguments: List<NamedNavArgument> = emptyList()) {
    object Main : LegalDestinations("settings/main")
    object PersonalInfo : LegalDestinations("settings/personal-info")
    object MarketingConsent : LegalDestinations("settings/marketing-consent")
    object LegalStuff : LegalDestinations("settings/legal")
    object NameUpdateBottomSheet : LegalDestinations("settings/name")
    object EmailUpdateBottomSheet : LegalDestinations("settings/email")
    object PhoneNumberUpdateBottomSheet : LegalDestinations("settings/phone")
}
