package app.migration.phoneauth

import app.login2.AuthRoute

/**
 * Each destination is a single object that returns its fixed path string for navigation.
 */
internal sealed class MigrationSheetRoute : AuthRoute() {

  object PhoneFormRoute : MigrationSheetRoute() {
    override fun route(): String = Paths.MigrationViaPhoneForm.route
  }

  object EmailFormRoute : MigrationSheetRoute() {
    override fun route(): String = Paths.MigrationViaPhoneEmailForm.route
  }

  object DataLossWarningRoute : MigrationSheetRoute() {
    override fun route(): String = Paths.MigrationViaPhoneDataLossWarningBottomSheet.route
  }
}
