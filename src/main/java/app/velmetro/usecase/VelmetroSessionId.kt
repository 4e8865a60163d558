package app.velmetro.usecase

/**
 * Identifier of a velmetro session.
 */
@JvmInline
value class VelmetroSessionId(val id: String)
