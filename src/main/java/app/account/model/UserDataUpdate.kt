package app.account.model

/** The user's data to change; null fields stay as they are. */
data class UserDataUpdate(
    val name: String? = null,
    val surname: String? = null,
    val email: String? = null,
    val phone: String? = null,
)
