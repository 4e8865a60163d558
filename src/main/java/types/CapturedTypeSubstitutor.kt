package types

import capture.CapturedTypeConstructor
import typesystem.TypeConstructor
import typesystem.TypeConstructorSubstitution
import typesystem.TypeProjection
import typesystem.TypeProjectionImpl
import typesystem.Variance

internal class CapturedTypeSubstitutor : TypeConstructorSubstitution() {
    override fun substitute(key: TypeConstructor): TypeProjection? {
        return when (key) {
            is CapturedTypeConstructor -> {
                // A star projection becomes an out-projection of its type; any other captured
                // projection is returned as it stands.
                if (key.getProjection().isStarProjection()) TypeProjectionImpl(key.getProjection().getType(), Variance.OUT_VARIANCE)
                else key.getProjection()
            }
            else -> {
                null
            }
        }
    }
}
