/*
 * Sends messages to an optional log sink from ServiceLocator and to Android logcat under the tag
 * "Shake". Each method first forwards to the sink at the matching level when one is registered,
 * then writes to logcat. The debug variants write to logcat only when isDebugEnabled is true,
 * which it never is, so debug output reaches only the sink. Methods that take a Throwable give the
 * sink one text: the message followed by the stack trace. reportError sends to the sink only.
 */
package com.syvinor.shake.internal.utils;

import android.util.Log;

import com.syvinor.shake.LogLevel;
import com.syvinor.shake.internal.ServiceLocator;
import com.syvinor.shake.internal.ShakeLogSink;

public final class Logger2 {
    public static final Logger2 INSTANCE = new Logger2();
    private static final String TAG = "Shake";

    private Logger2() {
    }

    @kotlin.jvm.JvmStatic
    public static final boolean isDebugEnabled() {
        return false;
    }

    @kotlin.jvm.JvmStatic
    public static final void logInfo(String msg) {
        // The sink is fetched on every call, so a sink registered later receives the next message.
        ShakeLogSink sink = ServiceLocator.getLogSink();
        if (sink != null) {
            sink.log(LogLevel.INFO, msg);
        }
        Log.i(Logger2.TAG, msg);
    }

    @kotlin.jvm.JvmStatic
    public static final void logWarning(String msg) {
        ShakeLogSink sink = ServiceLocator.getLogSink();
        if (sink != null) {
            sink.log(LogLevel.WARN, msg);
        }
        Log.w(Logger2.TAG, msg);
    }

    @kotlin.jvm.JvmStatic
    public static final void logDebug(String msg) {
        ShakeLogSink sink = ServiceLocator.getLogSink();
        if (sink != null) {
            sink.log(LogLevel.DEBUG, msg);
        }
        if (isDebugEnabled()) {
            Log.d(Logger2.TAG, msg);
        }
    }

    @kotlin.jvm.JvmStatic
    public static final void logError(String msg, Throwable throwable) {
        ShakeLogSink sink = ServiceLocator.getLogSink();
        if (sink != null) {
            // trimIndent drops the blank first and last lines that the surrounding newlines
            // create.
            sink.log(LogLevel.ERROR, kotlin.text.StringsKt.trimIndent("\n     " + msg + "\n     " + Log.getStackTraceString(throwable) + "\n     "));
        }
        Log.e(Logger2.TAG, msg, throwable);
    }

    @kotlin.jvm.JvmStatic
    public static final void reportError(String msg, Throwable throwable) {
        ShakeLogSink sink = ServiceLocator.getLogSink();
        if (sink != null) {
            // Unlike logError, nothing is written to logcat here.
            sink.log(LogLevel.ERROR, kotlin.text.StringsKt.trimIndent("\n     " + msg + "\n     " + Log.getStackTraceString(throwable) + "\n     "));
        }
    }

    @kotlin.jvm.JvmStatic
    public static final void logDebugWithException(String msg, Throwable throwable) {
        ShakeLogSink sink = ServiceLocator.getLogSink();
        if (sink != null) {
            sink.log(LogLevel.DEBUG, kotlin.text.StringsKt.trimIndent("\n     " + msg + "\n     " + Log.getStackTraceString(throwable) + "\n     "));
        }
        if (isDebugEnabled()) {
            Log.d(Logger2.TAG, msg, throwable);
        }
    }
}
