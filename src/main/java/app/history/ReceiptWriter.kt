/*
 * Persists a receipt byte stream and returns a Uri to it.
 */
package app.history

import android.net.Uri
import java.io.InputStream

interface ReceiptWriter {
    fun saveReceipt(byteStream: InputStream): Uri
}
