/*
 * Value type pairing an integer amount with a unit string; equality and hashing use both fields,
 * and toString joins them, dropping the amount when it is not positive.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeWindow {
    private final int amount;
    private final String unit;

    public TimeWindow() {
        this(0, null, 3, null);
    }

    public TimeWindow(int i, String timeFrame) {
        Intrinsics.checkNotNullParameter(timeFrame, "timeFrame");
        this.amount = i;
        this.unit = timeFrame;
    }

    // Bits of mask mark the arguments that take their default value
    public TimeWindow(int i, String timeFrame, int mask, DefaultConstructorMarker marker) {
        // Mask 3, used by the no-argument constructor, defaults both fields to give amount 0 and
        // unit "".
        this((mask & 1) != 0 ? 0 : i, (mask & 2) != 0 ? "" : timeFrame);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeWindow)) {
            return false;
        }
        TimeWindow timeWindow = (TimeWindow) obj;
        if (this.amount != timeWindow.amount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unit, timeWindow.unit)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(amount) is the amount itself, so (2, "d") hashes to "d".hashCode() + 2
        // * 31 = 100 + 62 = 162.
        return this.unit.hashCode() + (Integer.hashCode(this.amount) * 31);
    }

    @Override
    public String toString() {
        int i = this.amount;
        // For (3, "h") the result is "3h"; for (0, "h") or a negative amount only "h" is returned,
        // so the default window prints as "".
        if (i <= 0) {
            return this.unit;
        }
        return i + this.unit;
    }
}
