package app.io

import java.io.IOException
import no.e_2
import no.i0_2
import no.o_2

/**
 * A forwarding sink that stops passing data on after the first [IOException]
 * and reports that exception to [onError] instead of throwing it.
 */
class ErrorCatchingSink(
  delegate: i0_2,
  @JvmField val onError: (IOException) -> Unit,
) : o_2(delegate) {
  /**
   * Once set, this flag is never cleared, so all later writes are discarded and flush and close do
   * nothing.
   */
  @JvmField var failed = false

  override fun l1(source: e_2, byteCount: Long) {
    if (failed) {
      // Skip the bytes so the source is still drained as if they had been written.
      source.skip(byteCount)
      return
    }
    try {
      super.l1(source, byteCount)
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
