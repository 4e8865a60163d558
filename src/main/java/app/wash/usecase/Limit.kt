package app.wash.usecase

/**
 * The value may be null. It reaches WashRepository.getProducts unchanged.
 */
@JvmInline
value class Limit(
    val value: Int?
)
