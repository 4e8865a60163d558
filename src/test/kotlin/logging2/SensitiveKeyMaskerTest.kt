/*
 * Checks that masking replaces the values of sensitive keys with "***" in place, whatever the case
 * of the key, and leaves other entries as they were.
 */
package logging2

import org.junit.Assert.assertEquals
import org.junit.Test

class SensitiveKeyMaskerTest {

    @Test
    fun masksSensitiveKeysWhateverTheirCaseAndKeepsTheRest() {
        val json = mutableMapOf<String, Any?>("Authorization" to "Bearer x", "refreshToken" to "r", "phone" to "+4512345678")
        // The map is changed in place, so the assertion reads the same map.
        SensitiveKeyMasker.maskSensitiveValues(json)
        assertEquals(mapOf("Authorization" to "***", "refreshToken" to "***", "phone" to "+4512345678"), json)
    }
}
