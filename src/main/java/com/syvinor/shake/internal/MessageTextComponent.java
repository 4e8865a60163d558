/*
 * Holds one chat text message for the list: final text and time, plus highlighted and expanded
 * flags whose setters let them change on an existing item. It hands the fixed value 13 with the
 * caller's integer and tag to ChatListItem; ChatMessageMapper builds these from ChatMessage
 * objects.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageTextComponent extends ChatListItem {
    private boolean expanded;
    private boolean highlighted;
    private final String text;
    private final String time;

    public MessageTextComponent() {
        // Mask 63 sets all six default bits, giving empty text, time and tag, both flags false,
        // and -1 for the integer.
        this(null, null, false, false, 0, null, 63, null);
    }

    // Bits of mask mark the arguments that take their default value
    public MessageTextComponent(String text, String time, boolean highlighted, boolean expanded, int i, String tag, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : text, (mask & 2) != 0 ? "" : time, (mask & 4) != 0 ? false : highlighted, (mask & 8) != 0 ? false : expanded, (mask & 16) != 0 ? -1 : i, (mask & 32) != 0 ? "" : tag);
    }

    public MessageTextComponent(String text, String time, boolean highlighted, boolean expanded, int i, String tag) {
        // Text, time and tag are null-checked, so callers holding nullable values must go through
        // the masked constructor or substitute "" themselves, as ChatMessageMapper does.
        super(i, 13, tag);
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.text = text;
        this.time = time;
        this.highlighted = highlighted;
        this.expanded = expanded;
    }

    public final void setExpanded(boolean z) {
        this.expanded = z;
    }

    public final void setHighlighted(boolean z) {
        this.highlighted = z;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTime() {
        return this.time;
    }
}
