package app.migration.phoneauth

import androidx.navigation.NamedNavArgument
import app.navigation2.DestinationArgs.fullScreenArg

/**
 * Routes and arguments of the migration by phone: the phone form, the email form and the
 * data-loss warning sheet. The forms show full screen, without the tab bar, as the log-in screens do.
 */
sealed class PhoneMigrationScreens(
    val route: String,
    values: Array<NamedNavArgument> = emptyArray(),
) {
    val arguments = values.toList()

    data object MigrationViaPhoneForm : PhoneMigrationScreens("migration-phone-form", arrayOf(fullScreenArg))

    data object MigrationViaPhoneVerificationCode : PhoneMigrationScreens("migration-phone-verification-code")

    data object MigrationViaPhoneEmailForm : PhoneMigrationScreens("migration-phone-email-form", arrayOf(fullScreenArg))

    data object MigrationViaPhoneDataLossWarningBottomSheet : PhoneMigrationScreens("migration-phone-data-loss-warning")
}
