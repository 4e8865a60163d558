/*
 * Overwrites, in the given map, each value whose lowercased key is one of the listed names with
 * "***". For example, "AccessToken" is masked.
 */
package logging2

internal object SensitiveKeyMasker {
    fun maskSensitiveValues(json: MutableMap<String, Any?>) {
        json.keys.filter { key ->
            sensitiveKeys.contains(key.lowercase())
        }.forEach { sensitiveKeyToMask ->
            json[sensitiveKeyToMask] = "***"
        }
    }

    internal val sensitiveKeys = listOf(
        "authorization",
        "accesstoken",
        "refreshtoken"
    )
}
