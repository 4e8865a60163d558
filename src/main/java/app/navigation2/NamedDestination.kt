/*
 * Destinations with a fixed path string. The route is exactly the path given to the constructor.
 * Sealed, so subclasses must stay in this package and module.
 */
package app.navigation2

sealed class NamedDestination(val path: String) : Destination() {
    /**
     * Final, so no subclass can return anything other than its constructor path; for example,
     * SettingsDestination routes to "settings".
     */
    final override fun route() = path

    object SplashDestination : NamedDestination("splash")
    object MigrationDestination : NamedDestination("migration")
    /**
     * The only named destination here that also implements BottomBarHidden.
     */
    object OnboardingDestination : NamedDestination("onboarding"), BottomBarHidden
    object RatingDestination : NamedDestination("rating")
    object SettingsDestination : NamedDestination("settings")
        object SupportDestination : NamedDestination("support")
    object MobilityDestination : NamedDestination("mobility")
    object VouchersDestination : NamedDestination("vouchers")

    object WashDestination : NamedDestination("wash")
    object VelmetroDestination : NamedDestination("velmetro")
    object HistoryDestination : NamedDestination("history")
    object PaymentsDestination : NamedDestination("payments")
    }
