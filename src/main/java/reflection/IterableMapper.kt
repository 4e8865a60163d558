package reflection

import kotlin.reflect.jvm.internal.impl.utils.DFS

// Adapts a function whose results are Iterables to DFS.Neighbors.
internal class IterableMapper(private val function: (Any?) -> Any?) : DFS.Neighbors<Any?> {

  /**
   * A non-null result that is not an Iterable throws ClassCastException. A null result throws
   * NullPointerException, since DFS.Neighbors promises a non-null Iterable.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getNeighbors(value: Any?): Iterable<Any?> = function.invoke(value) as Iterable<Any?>
}
