package app.nortatra

import java.util.LinkedHashMap

internal class NortaTraStoreHolder {
    /**
     * One store owner per navigation graph id. Iteration follows insertion order.
     */
    val entries: LinkedHashMap<Int, NortaTraStoreOwner> = LinkedHashMap()
}
