// Stands in for the Treasure Data Android SDK's own logging (not served on Maven Central): the switch
// that turns its log output on or off, and the java.util.logging logger it writes to.
package sdklogging

import java.util.logging.Logger

object LogFlags {
    var enabled = true
}

object LibraryLogger {
    val logger: Logger = Logger.getLogger("treasuredata")
}
