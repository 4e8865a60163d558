/*
 * Checks the order the persistent ordered set keeps: adding "a" again leaves a, b, c, and removing
 * then re-adding "b" moves it to the end.
 */
package collections.persistent

import org.junit.Assert.assertEquals
import org.junit.Test

class PersistentOrderedSetTest {

    @Test
    fun removingRelinksNeighboursAndReAddingKeepsFirstPosition() {
        val set = PersistentOrderedSet.EMPTY.let { @Suppress("UNCHECKED_CAST") (it as PersistentOrderedSet<String>) }
            .add("a").add("b").add("c").add("a")
        assertEquals(listOf("a", "b", "c"), set.toList())
        assertEquals(listOf("a", "c", "b"), set.remove("b").add("b").toList())
        // Starts again from set, which the remove and add above did not change, so dropping "a"
        // leaves b, c.
        assertEquals(listOf("b", "c"), set.remove("a").toList())
    }
}
