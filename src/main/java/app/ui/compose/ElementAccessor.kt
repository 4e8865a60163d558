/*
 * Two-argument lambda that returns the value an IndexedSource holds at the given index.
 */
package app.ui.compose

import app.ui.elements.IndexedSource
import kotlin.jvm.internal.Lambda

class ElementAccessor : Lambda<Any?>(2), (IndexedSource, Int) -> Any? {
    override fun invoke(argument1: IndexedSource, argument2: Int): Any? {
        return argument1.valueAt(argument2)
    }
}
