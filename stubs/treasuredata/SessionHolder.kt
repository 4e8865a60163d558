// Stands in for the Treasure Data Android SDK's session (not served on Maven Central): the id that
// the events of one app session share.
package treasuredata

object SessionHolder {
    var sessionId: String? = null
}
