package reflection

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KClassImpl
import ok.g_2
import ok.m_2
import rk.e_2

// First class from t() whose descriptor reports E().
internal fun KClass<*>.findFirstMatch(): KClass<*>? = t().firstOrNull { (it as KClassImpl<*>).m().E() }

/**
 * Elements of z() that are not g_2 are dropped, not cast.
 */
@Suppress("UNCHECKED_CAST")
internal fun KClass<*>.collectGlobalMembers(): List<g_2<*>> =
  z().filterIsInstance<g_2<*>>()

/**
 * Keeps m_2 members whose G().p0() is null. The list cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
internal fun KClass<*>.collectUnboundMembers(): List<e_2<*>> = (this as KClassImpl<*>)
  .c.invoke().p.invoke().filter { it.G().p0() == null && it is m_2 } as List<e_2<*>>
