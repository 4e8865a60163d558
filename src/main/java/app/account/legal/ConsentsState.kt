package app.account.legal

import consents.MarketingPreferences

/** The marketing consents as last loaded or saved. */
data class ConsentsState(val consents: MarketingPreferences)
