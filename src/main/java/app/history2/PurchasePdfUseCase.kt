/*
 * Sealed base for a use case mapping a string to a receipt Uri.
 */
package app.history2

import android.net.Uri
import usecase.UseCase

sealed class PurchasePdfUseCase : UseCase<String, Uri>()
