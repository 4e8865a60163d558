package app.nortatra

import java.util.LinkedHashMap

internal class NortaTraStoreHolder {
    /**
     * Keys and values are untyped, and nulls are allowed. Iteration follows insertion order.
     */
    val entries: LinkedHashMap<Any, Any?> = LinkedHashMap()
}
