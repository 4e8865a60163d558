/*
 * Exposes the share-location button's row content by reusing ShareLocationButtonContent's lambda.
 */
package melnelor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ShareLocationButton {
    val content: @Composable RowScope.() -> Unit = ShareLocationButtonContent.instance
}
