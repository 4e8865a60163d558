/*
 * Builds the persistent list operations on a few others that subclasses supply: indexOf, removeAt,
 * listIterator with an index, builder and the predicate form of removeAll. Membership and single
 * removal go through indexOf, iteration starts a list iterator at index 0, and bulk add runs
 * through a builder.
 */
package app.persistent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

/**
 * This is a skeleton implementation of the [PersistentList] interface. It implements as much
 * functionality as possible in terms of other operations.
 */
internal abstract class AbstractPersistentList<out E> : AbstractList<E>(), PersistentList<E> {
    /**
     * All elements are appended to one builder, so a single new list comes out of the batch rather
     * than one per element.
     */
    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> {
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }
    
    final override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        return super<PersistentList>.subList(fromIndex, toIndex)
    }
    
    final override fun contains(element: @UnsafeVariance E): Boolean {
        return indexOf(element) != -1
    }
    final override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean {
        return elements.all { it in this }
    }
    final override fun iterator(): Iterator<E> {
        return listIterator(0)
    }
    final override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }
    
    final override fun remove(element: @UnsafeVariance E): PersistentList<E> {
        // Only the first match is removed; when indexOf returns -1 the same instance comes back
        // unchanged.
        val index = indexOf(element)
        return if (index != -1) {
            removeAt(index)
        } else {
            this
        }
    }
    
    final override fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> {
        // Unlike remove, this drops every occurrence of each element in the collection, since the
        // predicate tests membership in elements for each item.
        return removeAll { it in elements }
    }
}
