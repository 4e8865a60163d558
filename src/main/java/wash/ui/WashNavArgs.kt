package wash.ui

/**
 * Arguments read by the car wash routes.
 */
object WashNavArgs {
    /**
     * Read once by the graph so the arguments exist before the routes that use them.
     */
    val washArgument = listOf(licensePlateArgument, expiryDateArgument, transactionIdArgument)

    object Transaction {
        const val transactionIdArg = "transactionId"
        val argument = transactionIdArgument
    }
}
