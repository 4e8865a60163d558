package com.syvinor.shake

import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.internal.utils.FeedbackFormKt
import com.syvinor.shake.theme.ShakeTheme

// Stand-in for the bug-report SDK's report configuration: the settings the app and the report
// screen read, with the SDK's default form.
class ShakeReportConfiguration {
    var defaultScreen: ShakeScreen = ShakeScreen.HOME
    var isInvokeShakeOnShakeDeviceEvent: Boolean = false
    var isConsoleLogsEnabled: Boolean = true
    internal var shakeForm: ShakeForm = FeedbackFormKt.createFeedbackForm()
    var theme: ShakeTheme? = null
}
