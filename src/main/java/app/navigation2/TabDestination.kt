/*
 * Bottom-tab destinations. Each pairs a route path with a label string resource and separate
 * drawables for the unselected and selected states. The companion holds two lazily built tab
 * orderings.
 */
package app.navigation2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dk.q8.mobileapp.R

sealed class TabDestination(
    val path: String,
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val selectedIconRes: Int,
) : Destination() {
    /**
     * Final, so the route always equals the path; for example, AccountTab routes to "my-account"
     * even though its label uses tab_bar_profile.
     */
    final override fun route() = path

    object DiscoverTab :
        TabDestination(
            path = "discover",
            labelRes = R.string.tab_bar_discover,
            iconRes = R.drawable.nav_icon_discover,
            selectedIconRes = R.drawable.nav_icon_discover_selected,
        )

    object HomeTab :
        TabDestination(
            path = "home",
            labelRes = R.string.tab_bar_home,
            iconRes = R.drawable.nav_icon_home,
            selectedIconRes = R.drawable.nav_icon_home_selected,
        )

    object AccountTab :
        TabDestination(
            path = "my-account",
            labelRes = R.string.tab_bar_profile,
            iconRes = R.drawable.nav_icon_my_account,
            selectedIconRes = R.drawable.nav_icon_my_account_selected,
        )

    object StationsTab :
        TabDestination(
            path = "stations",
            labelRes = R.string.tab_bar_stations,
            iconRes = R.drawable.nav_icon_stations,
            selectedIconRes = R.drawable.nav_icon_stations_selected,
        )

    companion object {
        /**
         * Three tabs in Home, Stations, Account order, without DiscoverTab; the list is built on
         * first access, not when the class loads.
         */
        val allTabs by lazy { listOf(HomeTab, StationsTab, AccountTab) }
        /**
         * The same order with DiscoverTab inserted third, giving four tabs.
         */
        val allTabs2 by lazy { listOf(HomeTab, StationsTab, DiscoverTab, AccountTab) }
    }
}
