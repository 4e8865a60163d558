/*
 * Runs one of four deferred actions chosen by type: resetting a tracker's flags and closing its
 * handle, scanning an activity's views for short text to track, starting a payment-methods
 * refresh, or calling a static helper with the target's outer instance. Any throwable from a case,
 * checked ones included, leaves run unchanged through a generic rethrow helper.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;

import com.journeyapps.barcodescanner.a_2$c;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class DispatchRunnable implements Runnable
{

    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Catching Throwable lets case 0 call close(), which may throw IOException, even though
        // run cannot declare checked exceptions.
        try {
            // The type selects which deferred action this runnable performs.
            switch (type) {
                case 0: {
                    androidx.room.c_2 tracker = (androidx.room.c_2) target;
                    // The lock on i is only taken while l is held, so this path always acquires l
                    // before i.
                    synchronized (tracker.l) {
                        tracker.g = false;
                        androidx.room.c_2.b_2 tableTracker = tracker.i;
                        synchronized (tableTracker) {
                            // All flags in b are cleared and d is set true while i is locked, so
                            // other code synchronizing on i never sees a half-done reset.
                            Arrays.fill(tableTracker.b, false);
                            tableTracker.d = true;
                            runtime.UnitValue unit = runtime.UnitValue.INSTANCE;
                        }
                        Closeable closeable = tracker.h;
                        // h may be null, in which case nothing is closed; when present it is
                        // closed while l is still held.
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                    return;
                }
                case 1: {
                    suggest.ActivityViewWatcher watcher = (suggest.ActivityViewWatcher) target;
                    HashMap watchers = suggest.ActivityViewWatcher.watchers;
                    // When CrashGuard has blocked the watcher class the scan is skipped; otherwise
                    // any throwable is passed to CrashGuard.handle instead of escaping run.
                    if (!safety.CrashGuard.isBlocked(suggest.ActivityViewWatcher.class)) {
                        try {
                            checks.NullChecks.checkParameter(watcher, "this$0");
                            try {
                                int state = views.ActivityViews.state;
                                Reference reference = watcher.activityReference;
                                // The reference is read twice, once for the root view and once for
                                // the activity, and both results are null-checked, so a cleared
                                // reference skips the scan.
                                View root = views.ActivityViews.getRootView((Activity) reference.get());
                                Activity activity = (Activity) reference.get();
                                if (root != null && activity != null) {
                                    Iterator it = ((ArrayList) suggest.ViewScanner.collectChildren(root)).iterator();
                                    while (it.hasNext()) {
                                        View view = (View) it.next();
                                        if (privacy.SensitiveViews.isSensitive(view)) {
                                            continue;
                                        }
                                        String text = suggest.ViewScanner.textOf(view);
                                        // Only text of 1 to 300 characters is tracked: an empty
                                        // label or one of 301 characters is skipped.
                                        if (text.length() > 0 && text.length() <= 300) {
                                            HashSet tracked = suggest.ViewTracker.trackedViews;
                                            String localClassName = activity.getLocalClassName();
                                            checks.NullChecks.checkValue(localClassName, "activity.localClassName");
                                            suggest.ViewTracker.Registry.track(view, root, localClassName);
                                        }
                                    }
                                }
                            } catch (Exception exps) {
                                // Failures while scanning the views are ignored.
                            }
                        } catch (Throwable th) {
                            safety.CrashGuard.handle(suggest.ActivityViewWatcher.class, th);
                        }
                    }
                    return;
                }
                case 2: {
                    payments.PaymentMethodsViewModel viewModel = (payments.PaymentMethodsViewModel) target;
                    payments.PaymentMethodsRefresh refresh = new payments.PaymentMethodsRefresh(viewModel);
                    viewModel.disposable.execute(refresh);
                    return;
                }
                default:
                    com.journeyapps.barcodescanner.a_2.a(((a_2$c) target).this$0);
                    return;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; throwing its result only lets this branch end as Java's
            // reachability rules require.
            throw sneakyThrow(undeclared);
        }
    }

    // Lets checked exceptions such as IOException escape run() unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the throwable is thrown as it is and no wrapper
        // exception is created.
        throw (T) thrown;
    }
}
