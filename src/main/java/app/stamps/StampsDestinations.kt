package app.stamps

import androidx.navigation.NamedNavArgument

/**
 * The routes of the vouchers graph: the voucher list and its two sheets.
 */
sealed class StampsDestinations(val route: String, val arguments: List<NamedNavArgument> = emptyList()) {
    object Main : StampsDestinations("vouchers/main")
    object VoucherBottomSheet : StampsDestinations("vouchers/voucher")
    object FreeProductsBottomSheet : StampsDestinations(
        "vouchers/freeProducts/{${NavArguments.detailedModeArg.name}}",
        listOf(NavArguments.detailedModeArg),
    )
}
