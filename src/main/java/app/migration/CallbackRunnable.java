/*
 * Carries a type and two objects and, when run, completes one kind of pending work: settling a
 * worker's future, delivering request responses and then batch completion, resetting a connection
 * provider's channel, or filling a task completion source from a supplier. Each case casts first
 * and second to the classes it expects, so a mismatched type and payload fail with
 * ClassCastException.
 */
package app.migration;

import android.util.Pair;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.tasks.TaskCompletionSource;

import remote.ChannelProvider;

import logging.StringResources;

import callbacks.IndexedTask;

import checks.NullChecks;

import java.util.ArrayList;
import java.util.Iterator;

import requests.RequestBatch;
import requests.Response;
import requests.PurchaseHistoryViewModel;

import app.util.ChannelHandle;

import runtime.UnitValue;

public final class CallbackRunnable implements Runnable
{

    public final int type;
    public final Object first;
    public final Object second;

    public CallbackRunnable(int type, Object first, Object second)
    {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run()
    {
        // The type selects which deferred action this runnable performs.
        switch (type) {
            case 0: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.first;
                futures.ResultFuture innerFuture = (futures.ResultFuture) this.second;
                NullChecks.checkParameter(worker, "this$0");
                NullChecks.checkParameter(innerFuture, "$innerFuture");
                // The check of g and the write to h happen together under the lock f, so other
                // code holding f sees the state either before or after, never in between.
                synchronized (worker.f) {
                    if (worker.g) {
                        settable.SettableResult<androidx.work.d_2.a_2> future = worker.h;
                        NullChecks.checkValue(future, "future");
                        String tag = WorkerLogging.TAG;
                        // When g is set the future gets a new result object and innerFuture is not
                        // used; otherwise h takes its outcome from innerFuture.
                        future.set(new androidx.work.d_2.a_2.b_2());
                    } else {
                        worker.h.setFrom(innerFuture);
                    }
                    UnitValue unit = UnitValue.INSTANCE;
                }
                break;
            }
            case 1: {
                ArrayList target = (ArrayList) this.first;
                RequestBatch target2 = (RequestBatch) this.second;
                NullChecks.checkParameter(target, "$callbacks");
                NullChecks.checkParameter(target2, "$requests");
                // Each pair holds a callback and its Response, and all pairs are answered in list
                // order before any batch callback runs.
                Iterator callbacks = target.iterator();
                while (callbacks.hasNext()) {
                    Pair pair = (Pair) callbacks.next();
                    PurchaseHistoryViewModel.Callback request = ((PurchaseHistoryViewModel.Callback) pair.first);
                    Object second = pair.second;
                    NullChecks.checkValue(second, "pair.second");
                    request.onResponse((Response) second);
                }
                // Only after every per-request callback has run is each batch callback told the
                // batch finished, so an empty callback list still notifies the batch callbacks.
                Iterator requests = ((ArrayList) target2.callbacks).iterator();
                while (requests.hasNext()) {
                    ((RequestBatch.Callback) requests.next()).onBatchFinished(target2);
                }
                break;
            }
            case 2: {
                final ChannelProvider provider = (ChannelProvider) this.first;
                final ChannelHandle channel = (ChannelHandle) this.second;
                provider.getClass();
                StringResources.log(1, "GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.");
                // The timer is cancelled and set to null so that a later check finds no pending
                // attempt, and the reset task is queued afterwards instead of running inline.
                if (provider.connectivityAttemptTimer != null) {
                    StringResources.debug("GrpcCallProvider", "Clearing the connectivityAttemptTimer");
                    provider.connectivityAttemptTimer.cancel();
                    provider.connectivityAttemptTimer = null;
                }
                provider.queue.enqueue(new IndexedTask(2, provider, channel));
                break;
            }
            default: {
                results.ResultSupplier supplier = (results.ResultSupplier) this.first;
                TaskCompletionSource source = (TaskCompletionSource) this.second;
                supplier.getClass();
                // Only Exception is caught, so an Error from compute escapes run and the source
                // gets neither a result nor an exception.
                try {
                    source.setResult(supplier.compute());
                }
                catch (Exception e) {
                    source.setException(e);
                }
                break;
            }
        }
    }
}
