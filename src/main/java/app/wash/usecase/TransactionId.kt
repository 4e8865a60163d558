/*
 * Inline value wrapper around a string id, kept apart from plain strings.
 */
package app.wash.usecase

@JvmInline
value class TransactionId(
    val id: String
)
