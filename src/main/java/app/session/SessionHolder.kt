package app.session

import key.Key
import messaging.MessageHandler
import messaging.MessageReceiver
import scopes.ViewModelScopes
import java.util.UUID

/**
 * Holds the registered [MessageHandler]s keyed by their mapping.
 *
 * Identity is the random [sessionId]: two holders are equal only when their ids match.
 */
class SessionHolder(
    private val enabled: Boolean = false
) {
    /**
     * Generated once per instance; it alone decides equals and hashCode, so a holder equals only
     * itself.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val subscribers = hashSetOf<MessageReceiver<*>>()
    private val handlers = hashMapOf<String, MessageHandler<*>>()
    private val pending = hashSetOf<Key>()
    private val queue = ArrayList<Any>()

    fun register(handler: MessageHandler<*>) {
        val descriptor = handler.descriptor
        val internalKey = ViewModelScopes.mappingKey(
            message = descriptor.message,
            view = descriptor.view,
            model = descriptor.model
        )
        // A handler whose message, view and model produce an existing key replaces the earlier
        // one.
        handlers[internalKey] = handler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as SessionHolder
        // Holders with identical handlers but different ids are unequal.
        return sessionId == other.sessionId
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }
}
