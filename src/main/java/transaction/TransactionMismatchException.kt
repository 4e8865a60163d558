package transaction

/**
 * A payment result came back for another transaction than the one started.
 */
class TransactionMismatchException(
    val expected: Any?,
    val actual: Any?,
) : IllegalStateException("Transaction mismatch: expected $expected, got $actual")
