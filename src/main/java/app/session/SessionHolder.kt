/*
 * Registers Koin instance factories in a map under Koin's index key, built from each definition's
 * primary type, qualifier and scope qualifier. Equality rests on a random id made once per
 * instance.
 */
package app.session

import org.koin.core.definition.indexKey
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.Qualifier
import java.util.UUID

/**
 * Holds the registered [InstanceFactory]s keyed by their mapping.
 *
 * Identity is the random [sessionId]: two holders are equal only when their ids match.
 */
class SessionHolder(
    private val enabled: Boolean = false
) {
    /**
     * Both equals and hashCode use only this value, which keeps them consistent.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val subscribers = hashSetOf<SingleInstanceFactory<*>>()
    private val handlers = hashMapOf<String, InstanceFactory<*>>()
    private val pending = hashSetOf<Qualifier>()
    private val queue = ArrayList<Any>()

    fun register(handler: InstanceFactory<*>) {
        val descriptor = handler.beanDefinition
        val internalKey = indexKey(
            descriptor.primaryType,
            descriptor.qualifier,
            descriptor.scopeQualifier
        )
        // A factory whose key matches an earlier one replaces it.
        handlers[internalKey] = handler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the exact classes are compared, a subclass instance never equals a plain
        // SessionHolder.
        if (other?.javaClass != javaClass) return false
        other as SessionHolder
        return sessionId == other.sessionId
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }
}
