/*
 * Each object names one destination of the car wash graph by a fixed route string. Only the
 * payment method update route carries a path argument, and only the purchase summary sets the full
 * screen flag.
 */
package app.wash.ui

import androidx.navigation.NamedNavArgument
import app.navigation2.DestinationArgs
import wash.ui.WashNavArgs

/**
 * The routes of the car wash graph, with the arguments each route takes.
 */
sealed class WashScreens(val route: String, val arguments: List<NamedNavArgument> = emptyList()) {
    /**
     * Routes default to an empty argument list, so these destinations declare no navigation
     * arguments.
     */
    object EntryPoint : WashScreens("wash/entryPoint")
    object ReEntryPoint : WashScreens("wash/reEntryPoint")
    object WashProductDetails : WashScreens("wash/productDetails")
    object WashPurchaseStepper : WashScreens("wash/purchase")
    /** Full screen: the tab bar would cover its close button and receipt link. */
    object WashPurchaseSummary : WashScreens("wash/purchaseSummary", listOf(DestinationArgs.fullScreenArg))
    object PurchasedProductDetails : WashScreens("wash/purchasedProductDetails")
    object MigratedWashProductDetails : WashScreens("wash/migratedProductDetails")
    object HomeWashProductDetails : WashScreens("wash/homeProductDetails")
    object LocationPermission : WashScreens("wash/locationPermission")
    object WashOffers : WashScreens("wash/offers")
    object ActivePurchases : WashScreens("wash/activePurchases")
    object TransferWashProductsFromLegacyApp : WashScreens("wash/transfer")
    object ChangeLicensePlateBottomSheet : WashScreens("wash/changeLicensePlate")
    object ChangePaymentMethodBottomSheet : WashScreens("wash/changePaymentMethod")
    object FleetCardPaymentBottomSheet : WashScreens("wash/fleetCardPayment")
    object LogInBottomSheet : WashScreens("wash/logIn")
    object MigrationLogInBottomSheet : WashScreens("wash/migrationLogIn")
    object HowItWorksBottomSheet : WashScreens("wash/howItWorks")
    object ReceiptBottomSheet : WashScreens("wash/receipt")
    object CancelSubscriptionBottomSheet : WashScreens("wash/cancelSubscription")
    /**
     * The braces hold a placeholder named by WashNavArgs.Transaction.transactionIdArg. Callers put
     * the transaction id in its place, and the matching argument in the list lets the destination
     * read it.
     */
    object UpdateSubscriptionPaymentMethod : WashScreens(
        "wash/updateSubscriptionPaymentMethod/{${WashNavArgs.Transaction.transactionIdArg}}",
        listOf(WashNavArgs.Transaction.argument),
    )
    object CancelSubscriptionFeedbackBottomSheet : WashScreens("wash/cancelSubscriptionFeedback")
}
