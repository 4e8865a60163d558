/*
 * Logs each lifecycle callback at debug level after calling the base FragmentActivity
 * implementation, so every log line marks a finished step. The layout id is passed to
 * FragmentActivity, which sets it as the content view during onCreate. The messages name
 * ShakeActivity whichever subclass runs them.
 */
package com.syvinor.shake.ui.base

import android.os.Bundle
import com.syvinor.shake.internal.utils.Logger2
import androidx.fragment.app.FragmentActivity

internal open class LoggerActivity(contentLayoutId: Int) : FragmentActivity(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.logDebug("ShakeActivity onCreate called")
    }

    override fun onStart() {
        super.onStart()
        Logger2.logDebug("ShakeActivity onStart called")
    }

    override fun onPause() {
        super.onPause()
        Logger2.logDebug("ShakeActivity onPause called")
    }

    override fun onStop() {
        super.onStop()
        Logger2.logDebug("ShakeActivity onStop called")
    }

    override fun onResume() {
        super.onResume()
        Logger2.logDebug("ShakeActivity onResume called")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.logDebug("ShakeActivity onDestroy called")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger2.logDebug("ShakeActivity onSaveInstanceState called")
    }
}
