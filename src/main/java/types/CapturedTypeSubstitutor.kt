/*
 * Substitutes each captured type constructor with the projection it captured and returns null for
 * any other constructor.
 */
package types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance

internal class CapturedTypeSubstitutor : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        return when (key) {
            is CapturedTypeConstructor -> {
                // A star projection is replaced by an out-projection of the star projection's
                // type. Any other projection is returned as is.
                if (key.getProjection().isStarProjection()) TypeProjectionImpl(Variance.OUT_VARIANCE, key.getProjection().getType())
                else key.getProjection()
            }
            else -> {
                null
            }
        }
    }
}
