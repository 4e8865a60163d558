package app.io2

import java.io.ByteArrayOutputStream

class CapturingByteStream : ByteArrayOutputStream(8192 + 1) {
    // exposes the internal buffer without copying it
    val buffer: ByteArray get() = buf
}
