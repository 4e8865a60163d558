/*
 * Routes of the payments graph. Card-flow screens pass entrySource as a query parameter, the
 * per-card screens need cardId in the path, and the order sheet takes no argument.
 */
package app.paymentmethods

import androidx.navigation.NamedNavArgument

/** Route patterns of the payments graph, with the arguments each one takes. */
sealed class PaymentsScreens(val route: String, val arguments: List<NamedNavArgument> = emptyList()) {
    data object Main : PaymentsScreens(
        "payments/main?entrySource={entrySource}", listOf(CardNavArguments.entrySourceArg)
    )

    data object AddCardType : PaymentsScreens(
        "payments/addCardType?entrySource={entrySource}", listOf(CardNavArguments.entrySourceArg)
    )

    data object AddFleetCard : PaymentsScreens(
        "payments/addFleetCard?entrySource={entrySource}", listOf(CardNavArguments.entrySourceArg)
    )

    /**
     * The cardId path segment is required, so this route only matches with a card given.
     */
    data object DeleteCard : PaymentsScreens("payments/deleteCard/{cardId}", listOf(CardNavArguments.cardIdArg))

    data object RenameCard : PaymentsScreens("payments/renameCard/{cardId}", listOf(CardNavArguments.cardIdArg))

    /**
     * Takes no arguments.
     */
    data object OrderCardBottomSheet : PaymentsScreens("payments/orderCard")
}
