package app.wash.usecase

/**
 * Gives the id its own type, usually without a wrapper object at runtime.
 */
@JvmInline
internal value class TransactionId(val id: String)
