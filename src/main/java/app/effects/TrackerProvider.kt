package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import app.events.EventSink
import org.koin.core.context.GlobalContext
import preview.PreviewEventSink

/**
 * Resolved from Koin on first access only, then shared by every caller.
 */
private val trackerLazy = lazy { GlobalContext.get().get<EventSink>() }

/**
 * Helper to quickly access the tracker using Koin.
 * In inspection mode a preview tracker is returned instead.
 */
@Composable
fun currentTracker(): EventSink {
    val inPreview = LocalInspectionMode.current
    // remember has no key, so a later change of inPreview is not picked up.
    return remember {
        if (inPreview) {
            PreviewEventSink
        } else {
            trackerLazy.value
        }
    }
}
