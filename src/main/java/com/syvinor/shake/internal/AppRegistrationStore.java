/*
 * Persists one registration flag in preferences under the "app_is_registered" key through
 * PreferenceUtils, reachable both through the generic Storage methods and the typed setRegistered.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.utils.PreferenceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppRegistrationStore implements Storage {
    private final Context context;

    public AppRegistrationStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void setValue(Object obj) {
        // The generic setter casts to Boolean, so any other type throws ClassCastException and a
        // null throws NullPointerException when unboxed.
        setRegistered(((Boolean) obj).booleanValue());
    }

    @Override
    public Boolean getValue() {
        return PreferenceUtils.getBoolean(this.context, "app_is_registered");
    }

    public void setRegistered(boolean registered) {
        PreferenceUtils.putBoolean(this.context, "app_is_registered", registered);
    }

    @Override
    public void clear() {
        // Removes the key instead of writing false, so later reads get whatever PreferenceUtils
        // returns for a missing key.
        PreferenceUtils.remove(this.context, "app_is_registered");
    }
}
