package consents

/** The marketing channels the user has agreed to. */
data class MarketingPreferences(
    val phone: Boolean,
    val email: Boolean,
    val physical: Boolean,
    val push: Boolean,
    val partners: Boolean,
    val socialMedia: Boolean,
)
