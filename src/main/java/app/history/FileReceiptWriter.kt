/*
 * Copies a receipt stream into memory and writes it to a single receipts/receipt.pdf file under
 * the cache directory, returning a file Uri. Each save replaces the previous receipt.
 */
package app.history

import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

class FileReceiptWriter(cacheDir: File) : ReceiptWriter {
    private val receiptsDir = File(cacheDir, "receipts")

    override fun saveReceipt(byteStream: InputStream): Uri {
        // The buffer starts at 8,192 bytes, or larger if available() reports more.
        val bytes = ByteArrayOutputStream(8_192.coerceAtLeast(byteStream.available())).apply {
            byteStream.copyTo(this)
        }.toByteArray()

        val file = File(receiptsDir, "receipt.pdf")

        if (!receiptsDir.exists()) {
            receiptsDir.mkdirs()
        }

        if (file.exists()) {
            file.delete()
        }

        file.createNewFile()

        file.writeBytes(bytes)

        return Uri.fromFile(file)
    }
}
