package app.ui.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** A collapsing toolbar spans the screen's width. */
fun Modifier.toolbarStyle(): Modifier = fillMaxWidth()
