package account

/** UNKNOWN stands for any status string the app does not know. */
enum class AccountStatus {
    ACTIVE, UNKNOWN
}
