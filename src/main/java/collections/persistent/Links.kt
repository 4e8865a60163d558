package collections.persistent

import com.google.gson.internal.c_2

/**
 * Neighbour references for one set element. c_2.d marks a side with no neighbour and is compared
 * by identity.
 */
class Links(val prev: Any?, val next: Any?) {
    /**
     * Both sides empty: the only element of a one-element set.
     */
    constructor() : this(c_2.d, c_2.d)
}
