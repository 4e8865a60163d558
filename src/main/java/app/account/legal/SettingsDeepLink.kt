/*
 * Configures a navigation deep link that matches the settings URI pattern.
 */
package app.account.legal

import androidx.navigation.NavDeepLinkDslBuilder

internal val SettingsDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "omniapp://settings"
}
