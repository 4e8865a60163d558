package collections.persistent

/**
 * Neighbour references for one set element. EndOfChain marks a side with no neighbour and is compared
 * by identity.
 */
class Links(val prev: Any?, val next: Any?) {
    /**
     * Both sides empty: the only element of a one-element set.
     */
    constructor() : this(EndOfChain, EndOfChain)
}
