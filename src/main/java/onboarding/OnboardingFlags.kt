package onboarding

/** Onboarding steps the user has been through in this run of the app, by key. */
object OnboardingFlags {
    private val seen = mutableSetOf<String>()

    fun isSeen(key: String): Boolean = key in seen

    fun markSeen(key: String) {
        seen += key
    }
}
