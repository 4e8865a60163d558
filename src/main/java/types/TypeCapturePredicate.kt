/*
 * A function object that reports whether an unwrapped type's constructor is a captured type
 * constructor.
 */
package types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object TypeCapturePredicate : Function1<UnwrappedType, Boolean> {
    override fun invoke(type: UnwrappedType): Boolean {
        return type.getConstructor() is CapturedTypeConstructor
    }
}
