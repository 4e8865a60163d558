/*
 * Changes the report configuration so the report screen opens on the new-ticket form, drops the
 * inspect button and puts an optional email field first, then starts and shows the report screen.
 * Under Robolectric, show() only records the activity start. The test builds that activity from
 * the recorded intent and idles the main looper, then reads the hints of the text fields in
 * on-screen order.
 */
package com.syvinor.shake

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.syvinor.shake.form.ShakeEmail
import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.form.ShakeInspectButton
import com.syvinor.shake.ui.ShakeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShakeReportScreenTest {

    /**
     * Walks the view tree depth-first in child order, so the list follows layout order. A view
     * that is neither an EditText nor a ViewGroup adds nothing.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun reportScreenOpensOnTheNewTicketFormWithTheEmailFieldFirst() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Configured as OmniApplication configures it.
        val configuration = Shake.getReportConfiguration()
        configuration.defaultScreen = ShakeScreen.NEW
        // With the inspect button filtered out and Email inserted at index 0, the expected hints
        // are Email then Description.
        val components = configuration.shakeForm.components.filterNot { it is ShakeInspectButton }.toMutableList()
        components.add(0, ShakeEmail("Email", initialValue = "", required = false))
        configuration.shakeForm = ShakeForm(components)
        Shake.start(application, "client-id", "client-secret")

        Shake.show()
        val intent = shadowOf(application).nextStartedActivity
        val activity = Robolectric.buildActivity(ShakeActivity::class.java, intent).setup().get()
        // Runs the posted main-looper work so the form's fields exist before they are collected.
        shadowOf(Looper.getMainLooper()).idle()

        val fields = editTexts(activity.window.decorView)
        assertEquals(listOf("Email", "Description"), fields.map { it.hint.toString() })
    }
}
