/*
 * Immutable value object carrying a ticket id, a title and a message, with equals, hashCode and
 * toString over all three fields.
 */
package com.syvinor.shake.internal;

import java.util.Objects;

public final class ChatNotificationEvent {

    private final String ticketId;
    private final String title;
    private final String message;

    public ChatNotificationEvent(String ticketId, String title, String message) {
        this.ticketId = ticketId;
        this.title = title;
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTicketId() {
        return this.ticketId;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Two events are equal when all three fields match by Objects.equals, so a null field equals
     * only a null field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ChatNotificationEvent)) {
            return false;
        } else {
            ChatNotificationEvent other = (ChatNotificationEvent) obj;
            if (!Objects.equals(this.ticketId, other.ticketId)) {
                return false;
            } else if (!Objects.equals(this.title, other.title)) {
                return false;
            } else {
                return Objects.equals(this.message, other.message);
            }
        }
    }

    @Override
    public int hashCode() {
        // Computes (ticketId hash * 31 + title hash) * 31 + message hash. For example, hashes 1, 2
        // and 3 give (31 + 2) * 31 + 3 = 1026.
        int result = this.ticketId.hashCode();
        result = (this.title.hashCode() + result * 31) * 31;
        return this.message.hashCode() + result;
    }

    @Override
    public String toString() {
        return "ChatNotificationEvent(ticketId=" + this.ticketId + ", title=" + this.title
                + ", message=" + this.message + ')';
    }
}
