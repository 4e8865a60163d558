/*
 * Adapts a per-item action to an index callback by calling it on items[index].
 */
package app.paymentmethods

class IndexedItemAction<T>(val items: List<T>, val action: (T) -> Any?): (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return action(items[index])
    }
}
