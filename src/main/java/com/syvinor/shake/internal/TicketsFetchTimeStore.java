/*
 * Persists one long under the "tickets_fetch_time" preference key through PreferenceUtils, behind
 * the generic Storage interface and the typed setFetchTime.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.utils.PreferenceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TicketsFetchTimeStore implements Storage {
    private final Context context;

    public TicketsFetchTimeStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void setValue(Object obj) {
        // Any Number is accepted and narrowed with longValue, so an Integer works and a Double
        // loses its fraction; a null throws NullPointerException.
        setFetchTime(((Number) obj).longValue());
    }

    @Override
    public Long getValue() {
        return PreferenceUtils.getLong(this.context, "tickets_fetch_time");
    }

    public void setFetchTime(long fetchTime) {
        PreferenceUtils.putLong(this.context, "tickets_fetch_time", fetchTime);
    }

    @Override
    public void clear() {
        // Removing the key leaves later reads to PreferenceUtils' handling of a missing key rather
        // than storing 0.
        PreferenceUtils.remove(this.context, "tickets_fetch_time");
    }
}
