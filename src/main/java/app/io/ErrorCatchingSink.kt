package app.io

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A forwarding sink that stops passing data on after the first [IOException]
 * and reports that exception to [onError] instead of throwing it.
 */
class ErrorCatchingSink(
  delegate: Sink,
  @JvmField val onError: (IOException) -> Unit,
) : ForwardingSink(delegate) {
  /**
   * Once set, this flag is never cleared, so all later writes are discarded and flush and close do
   * nothing.
   */
  @JvmField var failed = false

  override fun write(source: Buffer, byteCount: Long) {
    if (failed) {
      // Skip the bytes so the source is still drained as if they had been written.
      source.skip(byteCount)
      return
    }
    try {
      super.write(source, byteCount)
    } catch (e: IOException) {
      failed = true
      // This fires only for the first failure, because every later call returns early.
      onError(e)
    }
  }

  override fun flush() {
    if (failed) return
    try {
      super.flush()
    } catch (e: IOException) {
      failed = true
      onError(e)
    }
  }

  override fun close() {
    if (failed) return
    try {
      super.close()
    } catch (e: IOException) {
      failed = true
      onError(e)
    }
  }
}
