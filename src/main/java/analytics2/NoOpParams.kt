/*
 * Adds nothing, so logEvent sends only the event name with no params entry.
 */
package analytics2

object NoOpParams : (MutableMap<String, Any>) -> Unit {
    override fun invoke(p1: MutableMap<String, Any>) {}
}
