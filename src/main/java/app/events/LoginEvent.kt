package app.events

/** Events of log-in, account migration and membership. */
sealed class LoginEvent : Event {
    object LoginMigrationEntered : LoginEvent()
    object LoginMigrationComplete : LoginEvent()
    object LoginMigrationReject : LoginEvent()
    object MembershipActivated : LoginEvent()

    /** Sets the login_type user property; with no type (as at log-out) the property is cleared. */
    data class LoginTypeEvent(val loginType: LoginType = LoginType.NONE) : LoginEvent()

    enum class LoginType(val value: String?) { NONE(null) }
}
