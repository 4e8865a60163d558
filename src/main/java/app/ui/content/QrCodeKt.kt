/*
 * Draws text as a square QR code sized to the smaller side of the space it is given.
 * BoxWithConstraints supplies that side, which is converted to pixels and encoded by ZXing with
 * low error correction and no margin. The resulting bit matrix is copied into an ARGB bitmap and
 * drawn centered. The bitmap is remembered per size, density and contents, and any encoding
 * failure is logged and leaves nothing drawn.
 */
package app.ui.content

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.FilterQuality
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import logging.AppLogger
import kotlin.math.roundToInt

@Composable
fun QrCodeImage(contents: String, modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    BoxWithConstraints(
        modifier = modifier
    ) {
        // Taking the smaller constraint keeps the code square, so 300dp by 200dp gives 200dp.
        val size = remember(maxWidth, maxHeight) { minOf(maxWidth, maxHeight) }

        val bitmap = remember(size, density.density, contents) {
            // At density 2.5, 200dp becomes 500 pixels, which is the size requested from the
            // writer.
            val imageSize = with(density) { size.toPx().roundToInt() }
            AppLogger.d("Will generate QR code of size: %d", imageSize)
            try {
                val hints = mapOf(
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L,
                    EncodeHintType.MARGIN to 0,
                )
                val qrCodeWriter = QRCodeWriter()
                val bitMatrix = qrCodeWriter.encode(
                    contents,
                    BarcodeFormat.QR_CODE,
                    imageSize,
                    imageSize,
                    hints
                )
                // The bitmap takes the matrix's own width and height, so it follows whatever size
                // the writer returns.
                bitMatrix.run {
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    for (x in 0 until width) {
                        for (y in 0 until height) {
                            // Set modules become black and unset ones white, giving a fully opaque
                            // image.
                            bitmap.setPixel(x, y, if (get(x, y)) Color.BLACK else Color.WHITE)
                        }
                    }
                    bitmap
                }.asImageBitmap()
            } catch (exception: Exception) {
                AppLogger.e(exception, "Failed to generate QR Code for: %s", contents)
                // A null bitmap makes the let below skip the Image, so a failure draws nothing.
                null
            }
        }

        bitmap?.let { bmp ->
            Image(
                painter = remember(bmp) {
                    // The painter is rebuilt only when a new bitmap is produced.
                    BitmapPainter(
                        image = bmp,
                        filterQuality = FilterQuality.Low
                    )
                },
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
