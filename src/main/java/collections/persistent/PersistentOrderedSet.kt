/*
 * Keeps an immutable set in insertion order. For each element it stores the previous and next
 * neighbours in a persistent hash map, alongside the first and last element. Adding or removing
 * returns a new set built from updated maps and leaves this instance unchanged; only the links of
 * the affected neighbours are rewritten. Iteration walks the next links from the first element.
 */
package collections.persistent

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf

/**
 * Immutable set that keeps insertion order as a doubly linked list held in the map values. Both
 * ends hold EndOfChain when the set is empty.
 */
class PersistentOrderedSet<E>(
    @JvmField val firstElement: Any?,
    @JvmField val lastElement: Any?,
    @JvmField val hashMap: PersistentMap<E, Links>,
) : AbstractSet<E>(), ImmutableSet<E> {
    override val size: Int
        get() = hashMap.size

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentOrderedSetIterator(firstElement, hashMap)
    }

    /**
     * A duplicate returns this unchanged, so an element keeps its first insertion position.
     * Example: with a→(End,b), b→(a,End) and last b, adding c rewrites b→(a,c), stores c→(b,End)
     * and makes c the last element.
     */
    fun add(element: E): PersistentOrderedSet<E> {
        if (hashMap.containsKey(element)) {
            return this
        }
        if (isEmpty()) {
            return PersistentOrderedSet(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.put(element, Links()),
            )
        }
        @Suppress("UNCHECKED_CAST")
        val lastElementBefore = lastElement as E
        // The !! relies on lastElement being a key in the map whenever the set is non-empty.
        val links = hashMap.get(lastElementBefore)!!
        return PersistentOrderedSet(
            firstElement = firstElement,
            lastElement = element,
            hashMap = hashMap
                .put(lastElementBefore, Links(links.prev, element))
                .put(element, Links(lastElementBefore, EndOfChain)),
        )
    }

    /**
     * Example: removing b from a, b, c takes b's links (a, c) and drops b. It then points a's next
     * at c and c's prev at a, and first and last stay as they were. Removing the only element
     * leaves both ends as EndOfChain, which gives an empty set.
     */
    fun remove(element: E): PersistentOrderedSet<E> {
        val links = hashMap[element] ?: return this
        var newHash = hashMap.remove(element)

        if (links.prev !== EndOfChain) {
            @Suppress("UNCHECKED_CAST")
            val prevLinks = newHash.get(links.prev as E)!!

            newHash = newHash.put(
                links.prev as E, Links(prevLinks.prev, links.next)
            )
        }

        if (links.next !== EndOfChain) {
            @Suppress("UNCHECKED_CAST")
            val nextLinks = newHash.get(links.next as E)!!
            newHash = newHash.put(
                links.next as E, Links(links.prev, nextLinks.next)
            )
        }

        // An end moves only when the removed element sat at that end. For example, removing the
        // first element makes its next neighbour the new first.
        return PersistentOrderedSet(
            firstElement = if (links.prev === EndOfChain) links.next else firstElement,
            lastElement = if (links.next === EndOfChain) links.prev else lastElement,
            hashMap = newHash,
        )
    }

    companion object {
        val EMPTY = PersistentOrderedSet<Nothing>(EndOfChain, EndOfChain, persistentHashMapOf())
    }
}
