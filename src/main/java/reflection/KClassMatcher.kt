/*
 * A predicate that is true only for a class equal to the given KClass.
 */
package reflection

import kotlin.reflect.KClass

class KClassMatcher(private val kClass: KClass<*>) : (KClass<*>) -> Boolean {
  override fun invoke(candidate: KClass<*>): Boolean = candidate == kClass
}
