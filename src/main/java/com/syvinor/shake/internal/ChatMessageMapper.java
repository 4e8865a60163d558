/*
 * Converts a ChatMessage into a MessageTextComponent row, substituting empty strings for a missing
 * body or timestamp.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.ChatMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageMapper {
    // The body's hash serves as the item id, 0 when there is no body
    public final MessageTextComponent toMessageComponent(ChatMessage chatMessage) {
        MessageTextComponent messageTextComponent;
        Intrinsics.checkNotNullParameter(chatMessage, "message");
        String body = chatMessage.getBody();
        String time = "";
        if (body == null) {
            body = time;
        }
        String timestamp = chatMessage.getTimestamp();
        if (timestamp != null) {
            time = timestamp;
        }
        String messageBody = chatMessage.getBody();
        if (messageBody != null) {
            // Mask 44 sets bits 4, 8 and 32, so highlighted and expanded take their default false
            // and the null tag becomes ""; only text, time and id come from the message. For body
            // "hi" the id is "hi".hashCode() = 3329.
            messageTextComponent = new MessageTextComponent(body, time, false, false, messageBody.hashCode(), null, 44, null);
        } else {
            messageTextComponent = new MessageTextComponent(body, time, false, false, 0, null, 44, null);
        }
        return messageTextComponent;
    }
}
