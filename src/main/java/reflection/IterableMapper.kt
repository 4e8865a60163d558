package reflection

import tm.a_2.c_2

// Adapts a function whose results are Iterables to c_2.
internal class IterableMapper(private val function: (Any?) -> Any?) : c_2<Any?> {

  /**
   * A non-null result that is not an Iterable throws ClassCastException. A null result passes
   * through.
   */
  @Suppress("UNCHECKED_CAST")
  override fun f(value: Any?): Iterable<Any?>? = function.invoke(value) as Iterable<Any?>?
}
