/*
 * Koin qualifier keyed by a string: instances with equal values are equal, hash alike and print as
 * the raw value.
 */
package key

import org.koin.core.qualifier.Qualifier

class StringKey(override val value: String) : Qualifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StringKey) return false

        // Equality depends only on value, which matches hashCode below.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
