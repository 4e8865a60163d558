package location

import android.location.Location
import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

/**
 * DisposableEffectResult returned to Compose; disposing clears the task reference to make late callbacks harmless.
 */
class LocationEffectDisposable(
    private val taskHolder: Ref.ObjectRef<Task<Location>?>,
) : DisposableEffectResult {
    override fun dispose() {
        // Once this is cleared, the success handler skips any result delivered afterwards.
        taskHolder.element = null
    }
}
