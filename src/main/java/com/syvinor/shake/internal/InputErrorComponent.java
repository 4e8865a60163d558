/*
 * Carries an optional error string resource and a visibility flag for an input-error row in the
 * chat list, handed to ChatListItem with the fixed value 5 and an empty tag.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InputErrorComponent extends ChatListItem {
    private Integer errorCode;
    private boolean visible;

    public InputErrorComponent() {
        // Mask 7 sets all three default bits, so this gives no error code, hidden, and -1 for the
        // integer regardless of the literal arguments.
        this(null, false, 0, 7, null);
    }

    public InputErrorComponent(Integer errorCode, boolean visible, int i) {
        super(i, 5, "");
        this.errorCode = errorCode;
        this.visible = visible;
    }

    // Bits of mask mark the arguments that take their default value
    public InputErrorComponent(Integer errorCode, boolean visible, int i, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : errorCode, (mask & 2) != 0 ? false : visible, (mask & 4) != 0 ? -1 : i);
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final boolean isVisible() {
        return this.visible;
    }
}
