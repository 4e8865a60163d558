/*
 * Closed set of destinations for the phone migration flow; each object's route() returns the route
 * of its matching PhoneMigrationScreens entry, and being sealed lets a when over them be
 * exhaustive.
 */
package app.migration.phoneauth

import app.navigation2.Destination

internal sealed class MigrationSheetRoute : Destination() {

  object PhoneFormRoute : MigrationSheetRoute() {
    override fun route(): String = PhoneMigrationScreens.MigrationViaPhoneForm.route
  }

  object VerifyRoute : MigrationSheetRoute() {
    override fun route(): String = PhoneMigrationScreens.MigrationViaPhoneVerificationCode.route
  }

  object EmailFormRoute : MigrationSheetRoute() {
    override fun route(): String = PhoneMigrationScreens.MigrationViaPhoneEmailForm.route
  }

  object DataLossWarningRoute : MigrationSheetRoute() {
    override fun route(): String = PhoneMigrationScreens.MigrationViaPhoneDataLossWarningBottomSheet.route
  }
}
