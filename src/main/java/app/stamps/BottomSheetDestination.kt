/*
 * Defines the two bottom sheet destinations and gives each its route string. The voucher sheet
 * uses its fixed route, while the free products sheet fills in its detailed mode placeholder.
 */
package app.stamps

import app.navigation2.Destination

sealed class BottomSheetDestination : Destination() {
    object VoucherBottomSheet : BottomSheetDestination() {
        override fun route(): String = StampsDestinations.VoucherBottomSheet.route
    }

    data class FreeProductsBottomSheet(
        val detailedMode: Boolean,
    ) : BottomSheetDestination() {
        // Resolved once, on first access
        private val resolvedRoute: String by lazy {
            // For example, with detailedMode true the "{detailedMode}" placeholder becomes "true";
            // a template without that placeholder comes back unchanged.
            StampsDestinations.FreeProductsBottomSheet.route.replace(
                "{${NavArguments.detailedModeArg.name}}",
                "$detailedMode",
            )
        }

        override fun route(): String {
            return resolvedRoute
        }
    }
}
