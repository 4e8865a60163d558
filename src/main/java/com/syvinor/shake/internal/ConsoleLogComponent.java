/*
 * Holds one console log line for the chat list: its message, its log level and a callback for
 * taps, handed to ChatListItem with the fixed value 21 alongside the caller's integer and tag.
 * ConsoleLogViewHolder shows the message and invokes onPressed.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConsoleLogComponent extends ChatListItem {
    private final String logLevel;
    private final String message;
    private final Function0<Unit> onPressed;

    // Bits of mask mark the arguments that take their default value
    public ConsoleLogComponent(String message, String logLevel, Function0 onPressed, int i, String tag, int mask, DefaultConstructorMarker marker) {
        // Only bits 8 and 16 are tested, for the integer and the tag, which then become -1 and "";
        // message, level and callback always come from the caller, so mask 24 yields (message,
        // level, callback, -1, "").
        this(message, logLevel, onPressed, (mask & 8) != 0 ? -1 : i, (mask & 16) != 0 ? "" : tag);
    }

    public final String getLogLevel() {
        return this.logLevel;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Function0<Unit> getOnPressed() {
        return this.onPressed;
    }

    public ConsoleLogComponent(String message, String logLevel, Function0<Unit> onPressed, int i, String tag) {
        // Every field is final, so a changed log line needs a new component.
        super(i, 21, tag);
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(logLevel, "logLevel");
        Intrinsics.checkNotNullParameter(onPressed, "onPressed");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.message = message;
        this.logLevel = logLevel;
        this.onPressed = onPressed;
    }
}
