package start

import androidx.test.platform.app.InstrumentationRegistry
import org.junit.rules.TestRule
import org.junit.runners.model.Statement

/**
 * A rule to order before [AppRule]: the window starts in touch mode, as after a user's first touch
 * on a device. Robolectric starts it outside touch mode, where Compose gives the first focusable
 * item focus (on the stations tab, the search field, which then shows the search list).
 */
fun touchMode() = TestRule { base, _ ->
    object : Statement() {
        override fun evaluate() {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
            base.evaluate()
        }
    }
}
