package app.migration.phoneauth

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * Defines the deep link pattern for phone-based MigrationViaPhone.
 */
val MigrationDeepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = "exampleapp://migration"
}
