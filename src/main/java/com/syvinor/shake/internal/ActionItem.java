/*
 * Holds a chat list entry that carries a message, a label resource id and a callback to run when
 * pressed, on top of the id and tag kept by ChatListItem.
 */
package com.syvinor.shake.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActionItem extends ChatListItem {

    private String message;
    private final int labelRes;
    private final Function0<Unit> onPressed;

    /**
     * Bit 8 of mask replaces the given id with -1, and bit 16 replaces the given tag with an empty
     * string. Other bits are ignored, and marker is unused.
     */
    public ActionItem(String message, int labelRes, Function0 onPressed,
                      int id, String tag, int mask, DefaultConstructorMarker marker) {
        this(message, labelRes, onPressed,
                (mask & 8) != 0 ? -1 : id,
                ((mask & 16) != 0 ? "" : tag));
    }

    public ActionItem(String message,
                      int labelRes,
                      Function0<Unit> onPressed, int id, String tag) {
        super(id, 17, tag);

        this.message = message;
        this.labelRes = labelRes;
        this.onPressed = onPressed;
    }

    public final int getLabelRes() {
        return labelRes;
    }

    public final String getMessage() {
        return message;
    }

    public final Function0<Unit> getOnPressed() {
        return onPressed;
    }
}
