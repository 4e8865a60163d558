/*
 * Walks a persistent ordered set by following each element's next link, starting from the first
 * element. It counts returned elements against the map size to know when to stop.
 */
package collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException
import kotlinx.collections.immutable.PersistentMap

class PersistentOrderedSetIterator<E>(
    var nextElement: Any?,
    hashMap: PersistentMap<E, Links>,
) : Iterator<E> {
    var index = 0
    val hashMap: Map<E, Links> = hashMap

    override fun hasNext(): Boolean {
        // The end is detected by count rather than by reaching EndOfChain, so EndOfChain is never
        // returned as an element.
        return index < hashMap.size
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        // If an element can no longer be found by its hash, the failed lookup is reported as a
        // concurrent modification rather than returning a null link.
        val element = nextElement

        index++

        @Suppress("UNCHECKED_CAST")
        val links = hashMap[element as E]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($element) has changed after it was added to the persistent set."
            )
        nextElement = links.next

        return element
    }
}
