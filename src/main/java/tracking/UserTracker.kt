package tracking

/** The account the app's tracking is tagged with: the signed-in user's id, empty when signed out. */
class UserTracker private constructor() {
    @Volatile
    private var account = ""

    fun setAccountId(accountId: String) {
        account = accountId
    }

    companion object {
        private val instance = UserTracker()

        @JvmStatic
        fun getInstance(): UserTracker = instance
    }
}
