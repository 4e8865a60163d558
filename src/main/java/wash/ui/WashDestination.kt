/*
 * Lists each car wash navigation target as a route string taken from WashScreens, so callers pass
 * a destination object and the graph matches it by route. Every target but one is a singleton
 * object. Only the subscription payment method target is a class, because its route carries a
 * transaction id. Objects that also implement PopToPreviousDestination carry that marker for the
 * navigator.
 */
package wash.ui

import app.navigation2.Destination
import app.navigation2.PopToPreviousDestination
import app.wash.ui.WashScreens

/**
 * Where the car wash screens navigate to. route is the graph's route of the screen.
 */
sealed class WashDestination(val route: String) : Destination() {
    /**
     * Returns the constructor value, so each object's route equals its WashScreens entry.
     */
    override fun route() = route

    object EntryPointDestination : WashDestination(WashScreens.EntryPoint.route)
    object ReEntryPointDestination : WashDestination(WashScreens.ReEntryPoint.route)
    object WashProductDetailsDestination : WashDestination(WashScreens.WashProductDetails.route)
    object WashPurchaseStepperDestination : WashDestination(WashScreens.WashPurchaseStepper.route)
    object WashPurchaseSummaryDestination : WashDestination(WashScreens.WashPurchaseSummary.route)
    object PurchasedProductDetailsDestination : WashDestination(WashScreens.PurchasedProductDetails.route)
    object MigratedWashProductDetailsDestination : WashDestination(WashScreens.MigratedWashProductDetails.route)
    /** The details of the wash picked on the home screen. */
    object ActiveWash : WashDestination(WashScreens.HomeWashProductDetails.route)
    object LocationPermissionDestination : WashDestination(WashScreens.LocationPermission.route)
    /** Where the entry point leads; each takes the place of the wash screens before it, so Back leaves wash. */
    object WashOffersDestination : WashDestination(WashScreens.WashOffers.route), PopToPreviousDestination
    object ActivePurchasesDestination : WashDestination(WashScreens.ActivePurchases.route), PopToPreviousDestination
    object TransferWashProductsDestination : WashDestination(WashScreens.TransferWashProductsFromLegacyApp.route)
    object ChangeLicensePlateDestination : WashDestination(WashScreens.ChangeLicensePlateBottomSheet.route)
    object ChangePaymentMethodDestination : WashDestination(WashScreens.ChangePaymentMethodBottomSheet.route)
    object FleetCardPaymentDestination : WashDestination(WashScreens.FleetCardPaymentBottomSheet.route)
    object LogInBottomSheetDestination : WashDestination(WashScreens.LogInBottomSheet.route)
    object MigrationLogInDestination : WashDestination(WashScreens.MigrationLogInBottomSheet.route)
    object HowItWorksDestination : WashDestination(WashScreens.HowItWorksBottomSheet.route)
    object ReceiptDestination : WashDestination(WashScreens.ReceiptBottomSheet.route)
    /**
     * The cancel sheet and its feedback sheet take no route argument; the product they act on is
     * passed through view model state.
     */
    object CancelSubscriptionDestination : WashDestination(WashScreens.CancelSubscriptionBottomSheet.route)
    object CancelSubscriptionFeedbackDestination : WashDestination(WashScreens.CancelSubscriptionFeedbackBottomSheet.route)
    /**
     * Builds a new route per transaction id, e.g. abc gives
     * wash/updateSubscriptionPaymentMethod/abc. It is not a data class, so two instances compare
     * equal only by identity.
     */
    class UpdateSubscriptionPaymentMethodDestination(transactionId: String) :
        WashDestination("wash/updateSubscriptionPaymentMethod/$transactionId")
}
