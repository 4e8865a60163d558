package app.migration.phoneauth

import androidx.navigation.NamedNavArgument

/**
 * Routes and arguments of the migration by phone: the phone form, the email form and the
 * data-loss warning sheet.
 */
sealed class PhoneMigrationScreens(
    val route: String,
    values: Array<NamedNavArgument> = emptyArray(),
) {
    val arguments = values.toList()

    data object MigrationViaPhoneForm : PhoneMigrationScreens("migration-phone-form")

    data object MigrationViaPhoneVerificationCode : PhoneMigrationScreens("migration-phone-verification-code")

    data object MigrationViaPhoneEmailForm : PhoneMigrationScreens("migration-phone-email-form")

    data object MigrationViaPhoneDataLossWarningBottomSheet : PhoneMigrationScreens("migration-phone-data-loss-warning")
}
