package collections.persistent

import com.google.gson.internal.c_2
import q0.e_2
import s0.d_2
import uj.i_2

/**
 * Immutable set that keeps insertion order as a doubly linked list held in the map values. Both
 * ends hold c_2.d when the set is empty.
 */
class PersistentOrderedSet<E>(
    @JvmField val firstElement: Any?,
    @JvmField val lastElement: Any?,
    @JvmField val hashMap: d_2<E, Links>,
) : i_2<E>(), e_2<E> {
    override val size: Int
        get() = hashMap.b

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentOrderedSetIterator(firstElement, hashMap)
    }

    override fun add(element: E): PersistentOrderedSet<E> {
        // Re-adding returns this set unchanged, so an element keeps its first insertion position.
        if (hashMap.containsKey(element)) {
            return this
        }
        if (isEmpty()) {
            return PersistentOrderedSet(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.e(element, Links()),
            )
        }
        // Appends at the end: the old last element gets the new one as next, and the new one gets
        // the old last as prev.
        @Suppress("UNCHECKED_CAST")
        val lastElementBefore = lastElement as E
        val links = hashMap.get(lastElementBefore)!!
        return PersistentOrderedSet(
            firstElement = firstElement,
            lastElement = element,
            hashMap = hashMap
                .e(lastElementBefore, Links(links.prev, element))
                .e(element, Links(lastElementBefore, c_2.d)),
        )
    }

    /**
     * Unlinks by rewiring both neighbours, e.g. removing b from [a, b, c] makes a.next = c and
     * c.prev = a. An absent element returns this set.
     */
    override fun remove(element: E): PersistentOrderedSet<E> {
        val links = hashMap[element] ?: return this
        var newHash = hashMap.remove(element)

        if (links.prev !== c_2.d) {
            @Suppress("UNCHECKED_CAST")
            val prevLinks = newHash.get(links.prev as E)!!

            newHash = newHash.e(
                links.prev, Links(prevLinks.prev, links.next)
            )
        }

        if (links.next !== c_2.d) {
            @Suppress("UNCHECKED_CAST")
            val nextLinks = newHash.get(links.next as E)!!
            newHash = newHash.e(
                links.next, Links(links.prev, nextLinks.next)
            )
        }

        return PersistentOrderedSet(
            firstElement = if (links.prev === c_2.d) links.next else firstElement,
            lastElement = if (links.next === c_2.d) links.prev else lastElement,
            hashMap = newHash,
        )
    }

    companion object {
        val EMPTY = PersistentOrderedSet<Nothing>(c_2.d, c_2.d, d_2.c)
    }
}
