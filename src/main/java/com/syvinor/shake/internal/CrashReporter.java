/*
 * Installs a process-wide uncaught exception handler on construction, and can resend reports saved
 * in the reports directory. The handler logs each crash and writes a report bundle named Crash
 * through LogBundleBuilder when the throwable comes from SDK code. It then passes the crash on to
 * the handler installed before it, if there was one.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.utils.Logger2;

import java.io.File;

public class CrashReporter {

    private final Context context;
    private final LogBundleBuilder reporter;

    public CrashReporter(Context ctx, LogBundleBuilder reporter) {
        this.context = ctx;
        this.reporter = reporter;
        installHandler();
    }

    /**
     * Starts one PendingReportTask per entry in the reports directory. listFiles returns null for
     * a missing or unreadable directory, in which case nothing runs.
     */
    public void sendPendingReports() {
        File[] files = ReportFileHelper.getReportsDirectory(context).listFiles();
        if (files != null) {
            for (File file : files) {
                new PendingReportTask(file).execute();
            }
        }
    }

    private void installHandler() {
        // The earlier default handler is captured before it is replaced, so it can be chained.
        // Building a second CrashReporter wraps the first handler in another one.
        Thread.UncaughtExceptionHandler currHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Logger2.reportError("Crash", e);

                if (checkShakeCrash(e)) {
                    reporter.createReport("Crash");
                }

                if (currHandler != null) {
                    currHandler.uncaughtException(t, e);
                }
            }

            // Walks the cause chain until a frame from the SDK's own package is found
            private boolean checkShakeCrash(Throwable e) {
                if (e == null) {
                    return false;
                }

                StackTraceElement[] stackTrace = e.getStackTrace();

                for (int i = 0; i < stackTrace.length; i++) {
                    StackTraceElement stackTraceElement = stackTrace[i];

                    if (stackTraceElement.getClassName().startsWith("com.syvinor.shake")) {
                        // The first frame in the SDK package decides. It counts unless it is
                        // ShakeNetworkInterceptor.intercept or dispatchTouchEvent in an h4 class,
                        // and it counts regardless when it is the top frame. With no SDK frame,
                        // the cause is checked next.
                        return (!(stackTraceElement.getClassName().contains("ShakeNetworkInterceptor") &&
                                stackTraceElement.getMethodName().equals("intercept")) &&
                                !(stackTraceElement.getClassName().contains("h4") &&
                                stackTraceElement.getMethodName().equals("dispatchTouchEvent"))) ||
                                i == 0;
                    }
                }

                return checkShakeCrash(e.getCause());
            }
        };

        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
