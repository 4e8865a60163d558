/*
 * Models a binary version made of integer components, with a fixed CURRENT value of 1.0.7 and a
 * reader that parses a version from a stream.
 */
package metadata

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class JvmMetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object {
        @JvmField
        val CURRENT = JvmMetadataVersion(1, 0, 7)

        init {
            // An empty version is built once when the class loads and then dropped.
            JvmMetadataVersion()
        }
    }

    object Reader {
        @JvmStatic
        fun read(stream: InputStream): JvmMetadataVersion {
            val input = DataInputStream(stream)
            // The stream holds a big-endian int count followed by that many ints; for example, 3,
            // 1, 0, 7 reads as 1.0.7. A count of 0 or below gives an empty range and so an empty
            // version.
            val length = input.readInt()
            val components = 1..length
            return JvmMetadataVersion(*components.map { input.readInt() }.toIntArray())
        }
    }
}
