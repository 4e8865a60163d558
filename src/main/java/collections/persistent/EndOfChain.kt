package collections.persistent

/**
 * Marks a side of [Links] with no neighbour, and both ends of an empty set; compared by identity.
 */
internal object EndOfChain
