@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package reflection

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.KClassImpl

// First nested class whose descriptor reports isCompanionObject.
internal fun KClass<*>.findFirstMatch(): KClass<*>? = nestedClasses.firstOrNull { (it as KClassImpl<*>).descriptor.isCompanionObject }

/**
 * Members that are not KFunction are dropped, not cast.
 */
@Suppress("UNCHECKED_CAST")
internal fun KClass<*>.collectGlobalMembers(): List<KFunction<*>> =
  members.filterIsInstance<KFunction<*>>()

/**
 * Keeps KProperty1 members that have no extension receiver. The list cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
internal fun KClass<*>.collectUnboundMembers(): List<KProperty1<*, *>> = (this as KClassImpl<*>)
  .data.invoke().declaredNonStaticMembers.filter { it.descriptor.extensionReceiverParameter == null && it is KProperty1<*, *> } as List<KProperty1<*, *>>
