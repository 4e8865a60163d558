/*
 * Koin qualifier keyed by a class, compared by the class's full name, which is computed once at
 * construction.
 */
package key

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

class TypeKey(val type: KClass<*>) : Qualifier {

    private val name = type.getFullName()

    override val value: String
        get() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check needs the exact class, so a subclass of TypeKey never equals a TypeKey.
        if (other == null || TypeKey::class != other::class) return false

        other as TypeKey

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int = name.hashCode()

    /**
     * Prints as q:'name', while value returns the bare name.
     */
    override fun toString(): String = "q:'$name'"
}
