/*
 * Chat list entry with a title, a time and a detail text, on top of ChatListItem's id and tag.
 */
package com.syvinor.shake.internal;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimedItem extends ChatListItem {

    private String title;
    private String time;
    private String detail;

    /**
     * When bit 8 of mask is set, the id becomes (time + title).hashCode() + 1, so entries with
     * equal time and title get equal ids. Bit 16 sets the tag to an empty string.
     */
    public TimedItem(String title, String time, String detail, int id, String tag, int mask, DefaultConstructorMarker marker) {
        this(title, time, detail,
                (mask & 8) != 0 ? ((time + title).hashCode() + 1) : id,
                ((mask & 16) != 0 ? "" : tag));
    }

    public TimedItem(String title, String time, String detail, int id, String tag) {
        super(id, 10, tag);

        this.title = title;
        this.time = time;
        this.detail = detail;
    }

    public final String getDetail() {
        return detail;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }
}
